/*
 * Holds MessageArgs and renders them with InvoiceDocumentMessage when invoked from composable
 * code.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import androidx.compose.runtime.Composable

data class InvoiceDocumentMessageContent(private val messageArgs: MessageArgs) {

    @Composable
    operator fun invoke() {
        InvoiceDocumentMessage(args = messageArgs)
    }
}
