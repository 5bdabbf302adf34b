/*
 * Callable object bound to a sale-detail fragment: given a pair whose second element is an invoice
 * ID, it opens DetailInvoiceActivity for that invoice with alert type NONE.
 */
package com.evtera.application.android.cabinet.notification

import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail.DetailInvoiceActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleDetail.SaleDetailFragment
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId

internal class SaleDetailInvoiceLambda(
    private val fragment : SaleDetailFragment
) : (Pair<*, AccountingDocumentsInvoiceId>) -> Unit {
    override operator fun invoke(id : Pair<*, AccountingDocumentsInvoiceId>) {
        val invoiceID = id.second
        // The pair's first element is ignored; requireContext throws if the fragment is not
        // attached when this runs.
        fragment.startActivity(
            DetailInvoiceActivity.getIntent(
                fragment.requireContext(),
                invoiceID,
                DetailInvoiceActivity.Companion.TypeAlert.NONE
            )
        )
    }
}
