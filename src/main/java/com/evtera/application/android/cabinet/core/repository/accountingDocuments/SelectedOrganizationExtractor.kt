/*
 * Unwraps an optional selected organization into the organization itself, for use in a map step.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.library.commons.optional.Optional
import io.reactivex.rxjava3.functions.Function

internal object SelectedOrganizationExtractor : Function<Optional<Organization>, Organization> {

	/**
	 * Expects a value to be present; the empty case is left to Optional.get().
	 */
	override fun apply(value: Optional<Organization>): Organization =
			value.get()
}
