package com.evtera.application.android.cabinet.persistence.room.entity.debt.statements

/**
 * Embedded in DebtBankStatement; each field maps to a column of that table.
 */
class DebtBankAccount(
    val id: String,
    val name: String,
    val icon: BankIcon?,
    val number: String,
)
