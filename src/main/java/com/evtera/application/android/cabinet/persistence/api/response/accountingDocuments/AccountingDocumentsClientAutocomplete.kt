/*
 * Serializable id and name pair for one client autocomplete suggestion.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments

import kotlinx.serialization.Serializable

@Serializable
data class AccountingDocumentsClientAutocomplete(
    val id: String,
    val name: String
)
