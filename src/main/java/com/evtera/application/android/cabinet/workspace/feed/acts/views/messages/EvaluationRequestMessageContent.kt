/*
 * Wraps MessageArgs and renders them via EvaluationRequestMessage when invoked inside composition.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composable

data class EvaluationRequestMessageContent(private val messageArgs: MessageArgs) {

    @Composable
    operator fun invoke() {
        EvaluationRequestMessage(args = messageArgs)
    }
}
