/*
 * Immutable record of an accounting documents unit: its id, shorthand, code and name.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.unit

data class AccountingDocumentsUnit (
    val id: String,
    val shorthand: String,
    val code: String,
    val name: String,
)
