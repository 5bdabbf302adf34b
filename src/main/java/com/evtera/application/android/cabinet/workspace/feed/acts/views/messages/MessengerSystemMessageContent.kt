/*
 * Keeps MessageArgs and renders them with MessengerSystemMessage when invoked from composable
 * code.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composable

data class MessengerSystemMessageContent(private val messageArgs: MessageArgs) {

    @Composable
    operator fun invoke() {
        MessengerSystemMessage(args = messageArgs)
    }
}
