/*
 * Groups one debit with its contract and client, the same trio that
 * DebtDocumentClosingDebitDetails holds alongside history, comment and edit flag.
 */
package com.evtera.application.cabinet.domain.model.core.debt.closing.detail

import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingClient
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingContract
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingDebit

/**
 * This is not a data class, so two items are equal only when they are the same instance.
 */
class DebtDocumentClosingDebitBatchItem(
    val debit: DebtDocumentClosingDebit,
    val contract: DebtDocumentClosingContract,
    val client: DebtDocumentClosingClient
)
