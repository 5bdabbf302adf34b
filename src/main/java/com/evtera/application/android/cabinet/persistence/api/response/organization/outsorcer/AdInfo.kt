/*
 * Holds six string fields of contact and location details, with property names used as the JSON
 * keys.
 */
package com.evtera.application.android.cabinet.persistence.api.response.organization.outsorcer

import kotlinx.serialization.Serializable

@Serializable
data class AdInfo(
    val adname: String,
    val address: String,
    val city: String,
    val region: String,
    val phone: String,
    val email: String,
) {

    companion object;
    /**
     * The no-argument constructor sets all six fields to empty strings.
     */
    constructor(): this(
        adname = "",
        address = "",
        city = "",
        region = "",
        phone = "",
        email = ""
    )

}
