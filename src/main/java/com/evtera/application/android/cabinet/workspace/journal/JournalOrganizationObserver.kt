/*
 * Handles an emitted organization: when its identity or contract status differs from the stored
 * one, it clears the journal tabs and, if the organization is present and unlocked, hard-resets
 * the journals. The stored organization is replaced on every call.
 */
package com.evtera.application.android.cabinet.workspace.journal

import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.orNull

class JournalOrganizationObserver(private val fragment: JournalFragment) : (Optional<Organization>) -> Unit {
	override fun invoke(value: Optional<Organization>) {
		val organization = value.orNull()

		val organizationIsLocked = organization?.contract?.status?.isLocked == true

		when {
			// Both null counts as unchanged, so an empty value twice in a row does nothing.
			organization?.identity == this.fragment.organization?.identity && organization?.contract?.status == this.fragment.organization?.contract?.status ->
				Unit
			else -> {
				this.fragment.journalsTabsState.value = null

				if (organization != null && !organizationIsLocked) {
					val openIntentParams = this.fragment.openIntentParams
					if (openIntentParams != null) {
						this.fragment.hardReset(openIntentParams.third, openIntentParams.first, openIntentParams.second)
						// Cleared so the intent parameters drive only one reset.
						this.fragment.openIntentParams = null
					} else {
						this.fragment.hardReset(organization.identity, null, null)
					}
				}
			}
		}

		this.fragment.organization = organization
	}
}
