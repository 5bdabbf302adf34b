/*
 * Immutable value pairing an organization with its ID, name and unread count; equality compares
 * all four.
 */
package com.evtera.application.android.cabinet.organizationSwitch

import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

data class OrganizationData(val id : OrganizationId, val name : String, val unread : Int, val organization : Organization)
