package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.ui.text.input.TextFieldValue

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.EditInvoiceActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.newClient.AccountingNewClientActivity

import org.jetbrains.anko.internals.AnkoInternals

/**
 * One class serves two callers, chosen by classId. With 0, target must be a
 * FeedActsThreadViewModel and value a TextFieldValue. With any other id, target must be an
 * EditInvoiceActivity and value is ignored. A wrong type throws ClassCastException.
 */
private class ThreadValueCallback(
    private val target: Any,
    private val classId: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (classId) {
            0 -> {
                val textFieldValue = value as TextFieldValue
                (target as FeedActsThreadViewModel)
                    .sendingMessage.annotated.diffWith(textFieldValue)
            }
            else -> {
                (target as EditInvoiceActivity).apply {
                    resultAccountingNewClientActivity.launch(
                        AnkoInternals.createIntent(
                            this,
                            AccountingNewClientActivity::class.java,
                            arrayOf(
                                "isSelectionMode" to true,
                                "groupId" to null
                            )
                        )
                    )
                }
            }
        }


    }
}
