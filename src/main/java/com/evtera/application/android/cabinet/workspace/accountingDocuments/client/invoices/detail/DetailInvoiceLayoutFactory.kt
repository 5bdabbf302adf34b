/*
 * A no-argument factory that builds a new DetailInvoiceLayout on every invoke.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail

class DetailInvoiceLayoutFactory : () -> DetailInvoiceLayout {
    override fun invoke() = DetailInvoiceLayout()
}
