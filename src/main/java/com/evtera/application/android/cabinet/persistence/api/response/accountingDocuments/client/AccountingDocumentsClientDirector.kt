/*
 * Holds a client director's position and full name.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.client

import kotlinx.serialization.Serializable

/**
 * patronynic may be absent and becomes null; the other fields are required.
 */
@Serializable
data class AccountingDocumentsClientDirector(
    val position: String,
    val surname: String,
    val name: String,
    val patronynic: String? = null,
)
