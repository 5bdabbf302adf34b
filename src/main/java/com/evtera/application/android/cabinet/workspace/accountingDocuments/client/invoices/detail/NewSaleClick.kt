/*
 * Starts a new sale linked to the invoice that is shown. The intent is built from the invoice
 * detail currently held in invoiceSubject and is launched through resultSaleActivity, so the sale
 * screen's result comes back to the activity.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.SaleActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.SaleActivity.Companion.SaleMode.NEW

import org.jetbrains.anko.internals.AnkoInternals

class NewSaleClick(private val activity: DetailInvoiceActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // If invoiceSubject holds no value yet, the click does nothing. Otherwise SaleActivity
        // gets a null sale id, mode NEW, and the raw client and invoice identity values.
        activity.invoiceSubject.value?.also { invoiceDetail ->
            activity.resultSaleActivity.launch(AnkoInternals.createIntent(activity, SaleActivity::class.java, arrayOf<Pair<String, Any?>>(
                "saleIdKey" to null,
                "clientIdKey" to invoiceDetail.client.identity.value,
                "saleMode" to NEW,
                "invoiceIdKey" to invoiceDetail.invoice.identity.value
            )))
        }
    }
}
