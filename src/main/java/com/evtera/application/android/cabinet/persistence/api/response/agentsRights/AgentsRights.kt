/*
 * Serializable groups of AgentsRight lists under four keys, where accounting nests one more level,
 * splitting into main and extra lists.
 */
package com.evtera.application.android.cabinet.persistence.api.response.agentsRights

import kotlinx.serialization.Serializable

@Serializable
class AgentsRights(
    val authority: List<AgentsRight>,
    val accounting: AccountingRights,
    val hrm: List<AgentsRight>,
    val unf: List<AgentsRight>
)
