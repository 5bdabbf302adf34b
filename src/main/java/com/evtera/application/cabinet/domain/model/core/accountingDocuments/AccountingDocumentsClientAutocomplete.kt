/*
 * Immutable id and name pair, with equality and hashing taken from both fields.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments

data class AccountingDocumentsClientAutocomplete(
    val id: String, val name: String
)
