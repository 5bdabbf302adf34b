/*
 * Wraps MessageArgs and renders them through JournalSystemMessage when invoked inside composition.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composable

data class JournalSystemMessageContent(private val messageArgs: MessageArgs) {

    @Composable
    operator fun invoke() {
        JournalSystemMessage(args = messageArgs)
    }
}
