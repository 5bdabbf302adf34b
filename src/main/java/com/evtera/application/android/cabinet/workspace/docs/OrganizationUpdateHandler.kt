/*
 * Stores an optional organization into the fragment, turning an empty Optional into null.
 * EmptyStateContent and the suspension dialog then see no organization.
 */
package com.evtera.application.android.cabinet.workspace.docs

import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.orNull

internal class OrganizationUpdateHandler(private val fragment: DocumentsFragment) : Function1<Optional<Organization>, Unit> {
  override fun invoke(optional: Optional<Organization>) {
    fragment.organization = optional.orNull()
  }
}
