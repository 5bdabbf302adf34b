/*
 * A tag span in the draft: its text, id, kind and start index.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

internal data class TextAnnotation(
    val text: String,
    val id: String,
    val type: TextAnnotationType,
    val position: Int,
)
