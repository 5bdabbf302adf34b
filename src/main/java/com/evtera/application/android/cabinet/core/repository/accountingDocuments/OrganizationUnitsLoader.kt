/*
 * Loads the full unit list for an organization from the server, stores it through UnitListInserter
 * and converts it to domain units.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.organization.Organization
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.unit.AccountingDocumentsUnit as DomainAccountingDocumentsUnit

internal class OrganizationUnitsLoader(
		private val repository: AndroidAccountingDocumentsRepository
) : Function<Organization, Single<List<DomainAccountingDocumentsUnit>>> {

	/**
	 * doOnSuccess runs the inserter before map, so the raw list is stored as a side effect and the
	 * caller receives only domain units; a failed request skips both steps.
	 */
	override fun apply(org: Organization): Single<List<DomainAccountingDocumentsUnit>> =
			repository.accountingDocumentsApi
					.getUnitList(ufaOrgId = org.identity.value)
					.doOnSuccess(UnitListInserter(repository))
					.map(UnitListMapper)
}
