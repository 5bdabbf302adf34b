/*
 * Shared fixed colours: two opaque light greys for thread lines and dividers.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import androidx.compose.ui.graphics.Color

internal object TopicsColors {
    val threadsLineColor = Color(0xFFAFAFAF)
    val dividerLineColor = Color(0xFFE8E8E8)
}
