/*
 * Holds the shipping details nested under the shipping key of a sale request, with each property
 * mapped to its snake_case serialized key.
 */
package com.evtera.application.android.cabinet.persistence.api.request.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only isUniversalDocument and trackNumber default to null, so the other four must be passed, even
 * as null.
 */
@Serializable
class ShippingRequest (

    @SerialName("address")
    val address: String?,

    @SerialName("consignee_id")
    val consigneeId: String?,

    @SerialName("consignor_id")
    val consignorId: String?,

    @SerialName("is_universal_document")
    val isUniversalDocument: Boolean? = null,

    @SerialName("method_id")
    val methodId: String?,

    @SerialName("tracknumber")
    val trackNumber: String? = null
)
