/*
 * Holds the message arguments and a composable slot, and renders them together through
 * ThreadSummary when Content is called.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composable

class ThreadSummaryContent(
    private val args: MessageArgs,
    private val content: @Composable () -> Unit
) {
    @Composable
    fun Content() {
        ThreadSummary(args, content)
    }
}
