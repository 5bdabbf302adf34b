/*
 * Wraps the JSON cities array, decoding each element as a City.
 */
package com.evtera.application.android.cabinet.persistence.api.response

import kotlinx.serialization.Serializable

@Serializable
class CityResponse(
    val cities: List<City>,
)
