/*
 * Keeps MessageArgs and renders them via JournalCommentMessage when invoked during composition.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composable

data class JournalCommentMessageContent(private val messageArgs: MessageArgs) {

    @Composable
    operator fun invoke() {
        JournalCommentMessage(args = messageArgs)
    }
}
