/*
 * Opens the organization switcher through the activity's result launcher, but only with more than
 * one organization or in outsourcer mode. Otherwise the click does nothing; the outsourcer flag is
 * also passed on as the second input argument.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import com.evtera.application.android.cabinet.organizationSwitch.OrganizationSwitchContract

class OrganizationsActivityOrganizationSwitchClick(
    private val activity: OrganizationsActivity
) : Function0<Unit> {
    override fun invoke() {
        if (activity.organizationsList.size > 1 || activity.outsourcerMode.isOutsourcer()) {
            activity.resultOrganizationsListActivity.launch(
                OrganizationSwitchContract.InputArgument(
                    false,
                    activity.outsourcerMode.isOutsourcer(),
                    false
                )
            )
        }
    }
}
