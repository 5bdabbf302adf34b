/*
 * Opens OutsourcerActivity for the selected organization, sending its identity value under the
 * same organizationId key that the agents action uses.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import com.evtera.application.android.cabinet.workspace.outsourcer.OutsourcerActivity
import org.jetbrains.anko.intentFor

class OpenOutsourcerAction(
    private val activity: OrganizationsActivity
) : () -> Unit {

    override fun invoke() {
        // A null selection makes the invocation a no-op.
        activity.selectedOrganization?.let { organization ->
            activity.startActivity(
                activity.intentFor<OutsourcerActivity>(
                    "organizationId" to organization.identity.value
                )
            )
        }
    }
}
