/*
 * Declares typed navigation arguments for agent routes; AgentDetail's list parses the "agendId"
 * path segment as a string.
 */
package com.evtera.application.android.cabinet.workspace.agents

import androidx.navigation.NavType
import androidx.navigation.navArgument

sealed class AgentsNavigation {
    class AgentDetail : AgentsNavigation() {
        companion object {
            val arguments = listOf(
                navArgument("agendId") { type = NavType.StringType }
            )
        }
    }
}
