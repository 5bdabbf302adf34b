/*
 * Serializable body of five contact strings, in which cityId and partnerId are written under the
 * keys city_id and pid.
 */
package com.evtera.application.android.cabinet.persistence.api.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class OfferRequest(
    val name: String,
    val phone: String,
    @SerialName("city_id")
    val cityId: String,
    val email: String,
    @SerialName("pid")
    val partnerId: String,
)
