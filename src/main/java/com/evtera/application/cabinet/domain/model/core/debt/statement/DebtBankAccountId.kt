/*
 * Identity string used by both DebtBankAccount and DebtBankStatement; ids with equal strings
 * compare equal.
 */
package com.evtera.application.cabinet.domain.model.core.debt.statement

data class DebtBankAccountId(
    val value: String
)
