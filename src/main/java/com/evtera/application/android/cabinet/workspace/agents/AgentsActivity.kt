/*
 * Hosts a Compose navigation graph for an organization's agents, with a list screen as start
 * destination, an add screen and a detail screen keyed by agent id. onCreate reads the
 * organization id from the launching intent before setting content, so all three screens share one
 * organizationId.
 */
package com.evtera.application.android.cabinet.workspace.agents

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.workspace.agents.agentAdding.AgentAddingLayout
import com.evtera.application.android.cabinet.workspace.agents.agentDetail.AgentDetailLayout
import com.evtera.application.android.cabinet.workspace.agents.agentsList.AgentsListLayout
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

class AgentsActivity : BaseActivity() {

    /**
     * Assigned in onCreate before setContent; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var organizationId: OrganizationId

    @Composable
    fun Agents() {
        val navController = rememberNavController()

        NavHost(
            navController = navController,
            startDestination = "agents_list"
        ) {
            composable("agents_list") {
                // Only the start destination gets the activity's back handling.
                AgentsListLayout(
                    organizationId = organizationId,
                    navController = navController,
                    onBackPressed = { onBackPressed() })
            }
            composable("agent_add") {
                AgentAddingLayout(
                    organizationId = organizationId,
                    navController = navController
                )
            }
            // The "agendId" placeholder must match the name in
            // AgentsNavigation.AgentDetail.arguments and the key read below.
            composable(
                "agent_detail/{agendId}",
                AgentsNavigation.AgentDetail.arguments
            ) {
                val userId = it.arguments?.getString("agendId")
                // The !! throws if the argument is absent.
                AgentDetailLayout(
                    navController = navController,
                    organizationId = organizationId,
                    agentId = userId!!
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws NullPointerException when the intent has no "organizationId" string extra.
        val id = intent.getStringExtra("organizationId")!!
        organizationId = OrganizationId(id)

        setContent {
            AppTheme() {
                Agents()
            }
        }
    }
}
