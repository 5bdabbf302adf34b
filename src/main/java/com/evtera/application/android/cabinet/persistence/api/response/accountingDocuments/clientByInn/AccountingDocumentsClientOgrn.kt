/*
 * Serializable OGRN record with a required number and an optional date.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.clientByInn

import com.evtera.application.android.cabinet.persistence.api.serializers.NullableHttpDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class AccountingDocumentsClientOgrn(
    val number: String,
    @Serializable(with = NullableHttpDateSerializer::class)
    val date: Date? = null,
)
