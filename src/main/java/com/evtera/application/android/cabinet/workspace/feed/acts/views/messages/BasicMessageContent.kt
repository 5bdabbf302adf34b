/*
 * Stores MessageArgs and renders them through BasicMessage when invoked from composable code.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composable

data class BasicMessageContent(private val messageArgs: MessageArgs) {

    @Composable
    operator fun invoke() {
        BasicMessage(args = messageArgs)
    }
}
