/*
 * Serializable response record for a document, with its organization, contract, version and
 * ordering data, mapped from snake_case JSON keys.
 */
package com.evtera.application.android.cabinet.persistence.api.response

import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings every key must be present; only date
 * may be null.
 */
@Serializable
class NestedDocument(
    @SerialName("org_id") val organizationId: String,
    val guid: String,
    @SerialName("contract_id") val contractId: String,
    val name: String,
    val subtitle: String,
    @SerialName("actualy") val actualy: Boolean,
    @Serializable(HttpDateSerializer::class) val date: Date?,
    val version: String,
    @SerialName("doc_id") val docId: String,
    @SerialName("form_id") val formId: String,
    val order: Int,
)
