/*
 * Applies the user's choice of organization, switching only when needed, then either returns the
 * choice to the caller or closes the screen.
 */
package com.evtera.application.android.cabinet.organizationSwitch

suspend fun selectOrganization(
    model: OrganizationSwitchViewModel,
    data: OrganizationData,
    activity: OrganizationsActivity
) {
    // No switch when the row is already selected; a null selection always differs from a non-null
    // id, so the switch runs.
    if (model.selectedOrganization?.identity != data.id) {
        model.switchOrganization(data.organization)
    }

    if (activity.isOutsourcer) {
        activity.returnResult(data.organization)
    } else {
        activity.finish()
    }
}
