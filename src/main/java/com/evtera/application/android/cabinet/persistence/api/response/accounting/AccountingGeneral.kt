/*
 * Describes a serializable accounting summary that groups balance, receipts and expenses as
 * bankroll objects with invoice, prepayment and borrowing aggregates.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accounting

import kotlinx.serialization.Serializable

/**
 * Only organization accepts null, and no field has a default, so each one must be present in the
 * decoded input.
 */
@Serializable
data class AccountingGeneral (
    val organization: String?,
    val debt1cbo: Double,
    val balance: AccountingBankroll,
    val receipts: AccountingBankroll,
    val expenses: AccountingBankroll,
    val sales: Double,
    val customer: AccountingInvoiceGeneral,
    val vendor: AccountingInvoiceGeneral,
    val prepayment: AccountingPrepaymentGeneral,
    val borrowing: AccountingBorrowingGeneral
)
