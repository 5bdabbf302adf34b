/*
 * Immutable bank account entry; icon and main are nullable, so any code reading them must handle a
 * missing value.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.debt.statement.BankIcon

data class AccountingDocumentsAccount(
    val id: String,
    val name: String,
    val icon: BankIcon?,
    val number: String,
    val bank: String,
    val main: Boolean?
)
