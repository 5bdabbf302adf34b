/*
 * Serializable account record used by accounting documents, carrying an id, name, number, bank
 * name and an optional icon.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments

import com.evtera.application.android.cabinet.persistence.api.enums.BankIcon

import kotlinx.serialization.Serializable

/**
 * Only main has a default, so it becomes null when the decoded data omits it.
 */
@Serializable
data class AccountingDocumentsAccount(
    val id: String,
    val name: String,
    val icon: BankIcon?,
    val number: String,
    val bank: String,
    val main: Boolean? = null
)
