/*
 * Forwards the printed form the user picked into loadPrintedformSubject, which triggers loading of
 * that form.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsPrintedform

class PrintedformSelected(val activity: DetailInvoiceActivity) : (AccountingDocumentsPrintedform) -> Unit {
    override fun invoke(printedform: AccountingDocumentsPrintedform) {
        activity.loadPrintedformSubject.onNext(printedform)
    }
}
