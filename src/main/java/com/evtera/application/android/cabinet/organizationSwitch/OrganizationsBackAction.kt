/*
 * Handles the system back press. An outsourcer with nothing selected falls back to the default
 * organization, switching to it and returning it; otherwise the screen closes.
 */
package com.evtera.application.android.cabinet.organizationSwitch

class OrganizationsBackAction(
    private val activity: OrganizationsActivity,
    private val model: OrganizationSwitchViewModel
) : () -> Unit {

    override fun invoke() {
        if (activity.isOutsourcer && model.selectedOrganization == null) {
            // With no default organization nothing happens, so the back press is consumed and the
            // screen stays open.
            model.defaultOrganization?.let {
                model.switchOrganization(it)
                activity.returnResult(it)
            }
        } else {
            activity.finish()
        }
    }
}
