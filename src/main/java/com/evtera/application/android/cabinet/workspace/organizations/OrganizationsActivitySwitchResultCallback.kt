/*
 * Handles the organization switcher's result. When both the chosen id and name are present, it
 * pushes the id into switchOrganizationSubject and then shows an organization alert with the name.
 * A result missing either value changes nothing.
 */
package com.evtera.application.android.cabinet.workspace.organizations

import androidx.activity.result.ActivityResultCallback
import com.evtera.application.android.cabinet.organizationSwitch.OrganizationSwitchContract

class OrganizationsActivitySwitchResultCallback(private val activity: OrganizationsActivity) :
    ActivityResultCallback<OrganizationSwitchContract.ResultArgument> {
    override fun onActivityResult(result: OrganizationSwitchContract.ResultArgument) {
        val organizationId = result.organizationId
        val organizationName = result.organizationName
        if (organizationId != null && organizationName != null) {
            activity.switchOrganizationSubject.onNext(organizationId)
            activity.outsourcerMode.showAlertOrganization(organizationName)
        }
    }
}
