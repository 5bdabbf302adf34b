/*
 * Bundles a link's data string, its LinkType and the IntRange it covers.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import kotlin.ranges.IntRange

class AnnotatedLink(
    val data: String,
    val type: LinkType,
    val range: IntRange
)
