/*
 * Holds MessageArgs and draws them as a JournalMessage when invoked from a composable.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composable

data class JournalMessageContent(private val messageArgs: MessageArgs) {

    @Composable
    operator fun invoke() {
        JournalMessage(args = messageArgs)
    }
}
