/*
 * Opens AgentsActivity for the organization currently selected on the organizations screen,
 * passing its identity value as the organizationId extra.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import com.evtera.application.android.cabinet.workspace.agents.AgentsActivity
import org.jetbrains.anko.intentFor

class OpenAgentsAction(
    private val activity: OrganizationsActivity
) : () -> Unit {

    override fun invoke() {
        // With no selection, nothing is launched.
        activity.selectedOrganization?.let { organization ->
            activity.startActivity(
                activity.intentFor<AgentsActivity>(
                    "organizationId" to organization.identity.value
                )
            )
        }
    }
}
