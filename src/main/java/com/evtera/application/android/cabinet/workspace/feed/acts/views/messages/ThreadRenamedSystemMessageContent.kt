/*
 * Wraps MessageArgs and renders them through ThreadRenamedSystemMessage when invoked inside
 * composition.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composable

data class ThreadRenamedSystemMessageContent(private val messageArgs: MessageArgs) {

    @Composable
    operator fun invoke() {
        ThreadRenamedSystemMessage(args = messageArgs)
    }
}
