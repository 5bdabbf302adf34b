/*
 * Wraps MessageArgs and draws them as a NoCashPeriodSystemMessage when invoked from a composable.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composable

data class NoCashPeriodSystemMessageContent(private val messageArgs: MessageArgs) {

    @Composable
    operator fun invoke() {
        NoCashPeriodSystemMessage(args = messageArgs)
    }
}
