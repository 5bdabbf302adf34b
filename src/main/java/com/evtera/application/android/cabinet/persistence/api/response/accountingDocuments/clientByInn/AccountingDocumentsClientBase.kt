/*
 * Serializable model pairing a required name with an id that may be null.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.clientByInn

import kotlinx.serialization.Serializable

@Serializable
data class AccountingDocumentsClientBase(
    val id: String?,
    val name: String,
)
