/*
 * Converts an invoice status to its toString text; SaleListMapper uses it to join an invoice
 * status filter with commas.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceStatus

class InvoiceStatusToString : Function1<AccountingDocumentsInvoiceStatus, CharSequence> {
    override fun invoke(status: AccountingDocumentsInvoiceStatus): CharSequence {
        return status.toString()
    }
}
