/*
 * Store record decoded from API JSON; the property names are the JSON keys, so renaming them
 * breaks decoding.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments

import kotlinx.serialization.Serializable

@Serializable
data class AccountingDocumentsStore(
    val id: String,
    val name: String,
    val main: Boolean
)
