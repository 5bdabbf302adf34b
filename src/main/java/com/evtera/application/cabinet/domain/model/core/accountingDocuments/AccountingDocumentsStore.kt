/*
 * Immutable store entry whose main flag is non-null, unlike the nullable one on accounts.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments

data class AccountingDocumentsStore(
    val id: String,
    val name: String,
    val main: Boolean
)
