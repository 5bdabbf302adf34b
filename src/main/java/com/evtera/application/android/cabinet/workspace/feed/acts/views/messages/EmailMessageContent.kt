/*
 * Holds MessageArgs and draws them as an EmailMessage when invoked from a composable.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composable

data class EmailMessageContent(private val messageArgs: MessageArgs) {

    @Composable
    operator fun invoke() {
        EmailMessage(args = messageArgs)
    }
}
