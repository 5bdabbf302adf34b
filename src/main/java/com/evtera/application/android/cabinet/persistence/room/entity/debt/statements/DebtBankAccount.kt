/*
 * Bank account fields embedded into DebtBankStatement, where each column name gets the prefix
 * account.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.debt.statements

data class DebtBankAccount(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val icon: BankIcon?,
    @JvmField val number: String,
)
