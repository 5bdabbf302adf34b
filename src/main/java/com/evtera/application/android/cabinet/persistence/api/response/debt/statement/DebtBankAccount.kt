/*
 * Serializable account record nested in DebtBankStatement; JSON keys match the property names, and
 * only icon may be null.
 */
package com.evtera.application.android.cabinet.persistence.api.response.debt.statement

import com.evtera.application.android.cabinet.persistence.api.enums.BankIcon
import kotlinx.serialization.Serializable

@Serializable
data class DebtBankAccount(
    val id: String,
    val name: String,
    val icon: BankIcon?,
    val number: String
)
