/*
 * Applies a selected organization, or its absence, to the fragment. It updates the stored id, name
 * and contract status, emits the id on the sync trigger, and scopes managed chat visibility to it.
 * An empty Optional nulls all three fields.
 */
package com.evtera.application.android.cabinet.workspace.feed

import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.orNull
import com.evtera.library.commons.optional.toOptional

internal class FeedOrganizationHandler(private val fragment: FeedFragment) : (Optional<Organization>) -> Unit {
    override fun invoke(organization: Optional<Organization>) {
        fragment.organizationState.run {
            id = organization.orNull()?.identity
            name = organization.orNull()?.name
            contractStatus = organization.orNull()?.contract?.status
        }
        // Emitted even when empty, so subscribers also learn that the organization was cleared.
        fragment.startSyncSubject.onNext(organization.orNull()?.identity.toOptional())
        fragment.managedChatVisibilityProvider.setOrganizationId(organization.orNull()?.identity)
    }
}
