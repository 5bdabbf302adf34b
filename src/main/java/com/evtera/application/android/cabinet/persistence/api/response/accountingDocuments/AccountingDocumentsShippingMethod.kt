/*
 * Shipping-method record decoded from API JSON; @SerialName maps the snake_case flag keys, so
 * renaming these properties leaves the wire format unchanged.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccountingDocumentsShippingMethod(
    val id: String,
    val name: String,

    @SerialName("use_address")
    val useAddress: Boolean,
    @SerialName("use_track_number")
    val useTrackNumber: Boolean
)
