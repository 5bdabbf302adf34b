/*
 * Forwards a tap on an invoice link as a pair of client id and invoice id into the layout's
 * openInvoiceSubject.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleDetail

import android.view.View

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleInvoice

class SaleDetailsOpenInvoiceClickListener(
        private val layout: SaleDetailsLayout,
        private val clientId: AccountingDocumentsClientId,
        private val invoice: AccountingDocumentsSaleInvoice
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Each tap emits a fresh pair, which reaches only observers of openInvoice already
        // subscribed at that moment.
        layout.openInvoiceSubject.onNext(clientId to invoice.id)
    }
}
