/*
 * Opens SaleActivity in DETAIL mode for a client/sale id pair. Either id may be null and is
 * forwarded unchanged, and the last argument of newIntent is always null here.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.SaleActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.SaleActivity.Companion.SaleMode.DETAIL
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleId

class OpenSaleDetail(val activity: DetailInvoiceActivity) : (Pair<AccountingDocumentsClientId?, AccountingDocumentsSaleId?>) -> Unit {
    override fun invoke(pair: Pair<AccountingDocumentsClientId?, AccountingDocumentsSaleId?>) {
        val (clientId, saleId) = pair

        activity.startActivity(SaleActivity.newIntent(activity, DETAIL, saleId, clientId, null))
    }
}
