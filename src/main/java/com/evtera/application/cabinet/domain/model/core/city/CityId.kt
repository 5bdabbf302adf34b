/*
 * Wraps a city's string id in a type of its own.
 */
package com.evtera.application.cabinet.domain.model.core.city

data class CityId(
    val value: String
)
