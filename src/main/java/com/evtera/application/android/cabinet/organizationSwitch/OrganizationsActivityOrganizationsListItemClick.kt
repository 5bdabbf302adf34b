/*
 * Click handler for an organization row. It launches the suspending selection flow in the given
 * coroutine scope, so the click returns at once.
 */
package com.evtera.application.android.cabinet.organizationSwitch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OrganizationsActivityOrganizationsListItemClick(
    private val scope: CoroutineScope,
    private val model: OrganizationSwitchViewModel,
    private val data: OrganizationData,
    private val activity: OrganizationsActivity
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            selectOrganization(model, data, activity)
        }
    }
}
