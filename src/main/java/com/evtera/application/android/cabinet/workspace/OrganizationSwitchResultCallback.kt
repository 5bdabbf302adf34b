/*
 * Applies the result of the organization switch screen. A chosen organization sends navigation
 * back to home, is emitted to the activity and is announced; otherwise a first-open result
 * triggers logout.
 */
package com.evtera.application.android.cabinet.workspace

import androidx.activity.result.ActivityResultCallback
import com.evtera.application.android.cabinet.organizationSwitch.OrganizationSwitchContract
import com.evtera.cabinet1c.R
import com.evtera.library.commons.rx.onSignal

class OrganizationSwitchResultCallback(
        private val activity: WorkspaceActivity
) : ActivityResultCallback<OrganizationSwitchContract.ResultArgument> {
    override fun onActivityResult(result: OrganizationSwitchContract.ResultArgument) {
        val organizationId = result.organizationId
        val organizationName = result.organizationName
        // Both id and name must be non-null, or the result counts as no choice. The early return
        // keeps the logout check from running after a switch.
        if (organizationId != null && organizationName != null) {
            activity.workspaceLayout.bottomNavigationView.selectedItemId = R.id.menuHome
            activity.switchOrganizationSubject.onNext(organizationId)
            activity.outsourcerMode.showAlertOrganization(organizationName)
            return
        }
        // no organization was chosen on the first opening
        if (result.isFirstOpen) {
            activity.logoutClicksSubject.onSignal()
        }
    }
}
