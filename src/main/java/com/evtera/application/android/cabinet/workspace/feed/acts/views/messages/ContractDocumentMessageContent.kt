/*
 * Holds the message arguments and renders them as a contract document message composable.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composable

internal class ContractDocumentMessageContent(
    private val args: MessageArgs
) {
    @Composable
    fun Content() {
        ContractDocumentMessage(args)
    }
}
