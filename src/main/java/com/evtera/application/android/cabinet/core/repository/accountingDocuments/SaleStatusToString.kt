/*
 * Converts a sale status to its toString text; SaleListMapper uses it to join a sale status filter
 * with commas.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleStatus

class SaleStatusToString : Function1<AccountingDocumentsSaleStatus, CharSequence> {
    override fun invoke(status: AccountingDocumentsSaleStatus): CharSequence {
        return status.toString()
    }
}
