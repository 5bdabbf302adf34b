/*
 * Holds the message arguments so the assignment request message can be drawn as a composable.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composable

internal class AssignmentRequestMessageContent(
    private val args: MessageArgs
) {
    @Composable
    fun Content() {
        AssignmentRequestMessage(args)
    }
}
