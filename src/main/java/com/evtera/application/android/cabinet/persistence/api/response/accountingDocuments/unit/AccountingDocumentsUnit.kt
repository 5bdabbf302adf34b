/*
 * Unit record decoded from JSON; a missing or null value in any of its four fields fails decoding.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.unit

import kotlinx.serialization.Serializable

@Serializable
data class AccountingDocumentsUnit(
    val id: String,
    val shorthand: String,
    val code: String,
    val name: String
)
