/*
 * Turns a click into a request to open a sale by emitting the client id and the invoice sale's id
 * on the layout's openSaleSubject, which subscribers of openSale receive.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail

import android.view.View

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceSale

class SaleOpenClickListener(
    private val layout: DetailInvoiceLayout,
    private val clientId: AccountingDocumentsClientId,
    private val invoiceSale: AccountingDocumentsInvoiceSale,
): View.OnClickListener {
    override fun onClick(v: View) {
        layout.openSaleSubject.onNext(clientId to invoiceSale.id)
    }
}
