/*
 * Given invoice details, fetches the units its products refer to and combines them with the
 * details through InvoiceDetailsMapper.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice.AccountingDocumentsInvoiceDetails
import io.reactivex.rxjava3.functions.Function

internal class InvoiceUnitsLoader(
		private val repository: AndroidAccountingDocumentsRepository
) : Function<AccountingDocumentsInvoiceDetails, Any> {

	/**
	 * Products without a unitId are skipped and repeated ids collapse, so unit ids a, null, a
	 * become the set {a}.
	 */
	override fun apply(details: AccountingDocumentsInvoiceDetails): Any =
			repository.getUnitList(
					ids = details.products
							.mapNotNull { it.product.unitId }
							.toSet()
			).map(InvoiceDetailsMapper(details))
}
