/*
 * Serializable entry pairing a name with a list of strings; neither field has a default.
 */
package com.evtera.application.android.cabinet.persistence.api.response.agentsRights

import kotlinx.serialization.Serializable

@Serializable
class AgentsRight(
    val name: String,
    val list: List<String>
)
