/*
 * Immutable debit that holds Double sum and remaining amounts, its dates, an overdue flag and a
 * status, where only suspensionDate may be null.
 */
package com.evtera.application.cabinet.domain.model.core.debt.closing

import java.util.Date

data class DebtDocumentClosingDebit(
    val identity: ClosingDocumentDebitId,
    val sum: Double,
    val remaining: Double,
    val date: Date,
    val overdue: Boolean,
    val status: DebtDocumentClosingDebitStatus,
    val suspensionDate: Date?,
    val submissionDate: Date,
)
