/*
 * Holds one MessageArgs value and, when invoked inside composition, renders it with
 * AssignmentRequestSystemMessage.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composable

data class AssignmentRequestSystemMessageContent(private val messageArgs: MessageArgs) {

    @Composable
    operator fun invoke() {
        AssignmentRequestSystemMessage(args = messageArgs)
    }
}
