/*
 * Works like the invoice units loader but for sale details, fetching the units its products refer
 * to and mapping them with SaleDetailsMapper.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.sale.AccountingDocumentsSaleDetails
import io.reactivex.rxjava3.functions.Function

internal class SaleUnitsLoader(
		private val repository: AndroidAccountingDocumentsRepository
) : Function<AccountingDocumentsSaleDetails, Any> {

	/**
	 * Unit ids are gathered without nulls or repeats; unlike the invoice variant, the mapper also
	 * receives the repository.
	 */
	override fun apply(details: AccountingDocumentsSaleDetails): Any =
			repository.getUnitList(
					ids = details.products
							.mapNotNull { it.product.unitId }
							.toSet()
			).map(SaleDetailsMapper(
					details = details,
					repository = repository
			))
}
