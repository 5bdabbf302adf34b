/*
 * Holds one city decoded from JSON: string id, name and integer region.
 */
package com.evtera.application.android.cabinet.persistence.api.response

import kotlinx.serialization.Serializable

@Serializable
class City(
    val id: String,
    val name: String,
    val region: Int,
)
