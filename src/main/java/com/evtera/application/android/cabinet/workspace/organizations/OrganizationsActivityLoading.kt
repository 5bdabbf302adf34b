package com.evtera.application.android.cabinet.workspace.organizations

import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.library.commons.optional.Optional

/**
 * The hub draws the selected organization from updateOrganizations, so the selected organization
 * shown through the statable view changes nothing here.
 */
class OrganizationsActivityLoading : (Optional<Organization>) -> Unit {
    override fun invoke(organization: Optional<Organization>) = Unit
}
