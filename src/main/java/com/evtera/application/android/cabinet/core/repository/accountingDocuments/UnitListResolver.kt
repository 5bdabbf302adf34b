/*
 * Decides whether requested unit ids can be served from the cached unit list or must be fetched.
 * On a miss it takes the selected organization and runs OrganizationUnitsLoader, which also stores
 * the fresh list.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import com.evtera.application.android.cabinet.persistence.room.entity.accountingDocuments.AccountingDocumentsUnit as CachedAccountingDocumentsUnit
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.unit.AccountingDocumentsUnit as DomainAccountingDocumentsUnit

internal class UnitListResolver(
		private val ids: Set<String>,
		private val repository: AndroidAccountingDocumentsRepository
) : Function<List<CachedAccountingDocumentsUnit>, Single<*>> {

	// Uses the cached units when every requested id is present, otherwise loads them for the selected organization.
	override fun apply(list: List<CachedAccountingDocumentsUnit>): Single<*> {
		val existing = list.map { it.id }.toSet()
		// With ids {a, b} and cached {a, b, c} the difference is empty, so the cache is used; ids
		// {a, d} leave {d} and force a fetch. An empty ids set always uses the cache.
		return if ((ids - existing).isEmpty()) {
			// All cached units are returned, not only the requested ones.
			Single.just(list.map {
				DomainAccountingDocumentsUnit(
						id = it.id,
						shorthand = it.shorthand,
						code = it.code,
						name = it.name
				)
			})
		} else {
			repository.selectedOrganization
					.flatMap(OrganizationUnitsLoader(repository))
		}
	}
}
