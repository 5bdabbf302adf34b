/*
 * Holds MessageArgs and renders them via NewAgentSystemMessage when invoked during composition.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composable

data class NewAgentSystemMessageContent(private val messageArgs: MessageArgs) {

    @Composable
    operator fun invoke() {
        NewAgentSystemMessage(args = messageArgs)
    }
}
