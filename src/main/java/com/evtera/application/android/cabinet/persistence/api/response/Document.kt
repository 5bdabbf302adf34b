/*
 * Holds one document entry decoded from API JSON, mapping snake_case keys such as org_id and
 * doc_id to property names.
 */
package com.evtera.application.android.cabinet.persistence.api.response

import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only date may be null and is read through HttpDateSerializer; next_doc alone has a default, an
 * empty list when the key is absent.
 */
@Serializable
class Document(
    @SerialName("org_id") val organizationId: String,
    val guid: String,
    @SerialName("contract_id") val contractId: String,
    val name: String,
    val subtitle: String,
    val actualy: Boolean,
    @Serializable(with = HttpDateSerializer::class) val date: Date?,
    val version: String,
    @SerialName("doc_id") val docId: String,
    @SerialName("form_id") val formId: String,
    val order: Int,
    val rules: Boolean,
    val group: String,
    @SerialName("next_doc") val nextDoc: List<NestedDocument> = emptyList()
)
