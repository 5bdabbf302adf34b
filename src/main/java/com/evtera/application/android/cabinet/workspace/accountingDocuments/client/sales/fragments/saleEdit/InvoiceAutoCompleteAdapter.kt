/*
 * Shows invoices in the auto-complete dropdown, using each invoice's title as its name and its id
 * for the selection highlight.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import android.content.Context

import com.evtera.application.android.cabinet.workspace.accountingDocuments.getTitle
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoice

class InvoiceAutoCompleteAdapter(context: Context)
    : BaseAutoCompleteAdapter<AccountingDocumentsInvoice, Any>(context) {

    override fun AccountingDocumentsInvoice.getId(): Any = id

    override fun getName(item: AccountingDocumentsInvoice): String {
        return with(item) {
            // getTitle is called with the invoice as receiver.
            getTitle(context)
        }
    }
}
