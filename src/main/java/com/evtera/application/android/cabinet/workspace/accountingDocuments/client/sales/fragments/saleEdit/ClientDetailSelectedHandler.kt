/*
 * Puts a chosen client into the sale form: the client's name goes into the client field, then
 * fresh contract and invoice lists are requested for that client.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.android.cabinet.workspace.accountingDocuments.setTextIfDifferent
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail

internal class ClientDetailSelectedHandler(
    private val fragment: SaleEditFragment,
    private val layout: SaleEditLayout,
) : (AccountingDocumentsClientDetail) -> Unit {
    override fun invoke(client: AccountingDocumentsClientDetail) {
        layout.clientEditText.setTextIfDifferent(client.name)

        // An empty query text paired with the client identity asks for that client's lists without
        // a text filter.
        fragment.getContractListSubject.onNext("" to client.identity)
        fragment.getInvoiceListSubject.onNext("" to client.identity)
    }
}
