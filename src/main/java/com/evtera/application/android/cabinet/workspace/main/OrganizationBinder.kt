/*
 * Switches the main screen between the organization list and a full-screen notice, based on the
 * organization's INN, its zone and the fragment's access flag.
 */
package com.evtera.application.android.cabinet.workspace.main

import android.view.View

import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.cabinet1c.R

class OrganizationBinder(private val fragment: WorkspaceMainFragment) : (Organization) -> Unit {

    override fun invoke(organization: Organization) {
        // Does nothing when the fragment has no layout, so calls that arrive after the view is
        // gone are ignored.
        fragment.workspaceMainLayout?.apply {
            // The INN check comes first, so an organization without an INN shows this notice even
            // when access is also denied.
            if (organization.inn == "") {
                innStateLayout.iconView.setImageResource(R.drawable.ic_empty_inn)
                innStateLayout.titleView.text = fragment.context?.getString(R.string.main_empty_inn)
                recyclerView.visibility = View.GONE
                innStateLayout.view.visibility = View.VISIBLE
            } else if (!fragment.isAccessDenied && !organization.zone.isBlank()) {
                recyclerView.visibility = View.VISIBLE
                innStateLayout.view.visibility = View.GONE
            } else {
                // Reached when access is denied or the zone is blank, even if the INN is set.
                innStateLayout.iconView.setImageResource(R.drawable.ic_access_denied)
                innStateLayout.titleView.text = fragment.context?.getString(R.string.main_access_denied)
                recyclerView.visibility = View.GONE
                innStateLayout.view.visibility = View.VISIBLE
            }
        }
    }

}
