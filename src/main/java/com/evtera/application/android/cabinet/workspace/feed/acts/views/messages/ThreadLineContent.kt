/*
 * Stores the thread line's two Dp spacings, its side and its highlight size, and passes them
 * unchanged to ThreadLine.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

class ThreadLineContent(
    private val pre: Dp,
    private val end: Dp,
    private val side: ThreadSide,
    private val highlights: Dp
) {
    @Composable
    fun Content() {
        ThreadLine(pre, end, side, highlights)
    }
}
