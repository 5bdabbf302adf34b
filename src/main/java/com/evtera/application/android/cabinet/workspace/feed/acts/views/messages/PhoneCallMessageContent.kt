/*
 * Holds MessageArgs and renders them with PhoneCallMessage when invoked from composable code.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composable

data class PhoneCallMessageContent(private val messageArgs: MessageArgs) {

    @Composable
    operator fun invoke() {
        PhoneCallMessage(args = messageArgs)
    }
}
