/*
 * Converts the server's unit list into domain units, copying id, shorthand, code and name one to
 * one.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.unit.AccountingDocumentsUnit
import io.reactivex.rxjava3.functions.Function
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.unit.AccountingDocumentsUnit as DomainAccountingDocumentsUnit

internal object UnitListMapper : Function<List<AccountingDocumentsUnit>, List<DomainAccountingDocumentsUnit>> {

	/**
	 * Order and size are kept, so an empty list maps to an empty list and repeated ids stay
	 * repeated; UnitListResolver does the same four-field copy for cached units.
	 */
	override fun apply(value: List<AccountingDocumentsUnit>): List<DomainAccountingDocumentsUnit> =
			value.map {
				DomainAccountingDocumentsUnit(
						id = it.id,
						shorthand = it.shorthand,
						code = it.code,
						name = it.name
				)
			}
}
