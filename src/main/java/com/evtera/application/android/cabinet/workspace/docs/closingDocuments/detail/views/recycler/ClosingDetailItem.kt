/*
 * Models the rows of a closing-document detail list as a sealed hierarchy, so any `when` over an
 * item must handle all four kinds.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views.recycler

import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingClient
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingContract
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingDebit

sealed class ClosingDetailItem {

    object MoreClosingDetailItem: ClosingDetailItem()
    data class ClientClosingDetailItem(val client: DebtDocumentClosingClient, val debitCount: Int): ClosingDetailItem()
    data class ContractClosingDetailItem(val contract: DebtDocumentClosingContract, val debitCount: Int): ClosingDetailItem()
    /**
     * Carries its contract and client alongside the debit, unlike the client and contract rows,
     * which carry a debit count instead.
     */
    data class DebitClosingDetailItem(val debit: DebtDocumentClosingDebit, val contract: DebtDocumentClosingContract, val client: DebtDocumentClosingClient): ClosingDetailItem()
}
