/*
 * Holds the message arguments and renders them as an assignment system message composable.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composable

internal class AssignmentSystemMessageContent(
    private val args: MessageArgs
) {
    @Composable
    fun Content() {
        AssignmentSystemMessage(args)
    }
}
