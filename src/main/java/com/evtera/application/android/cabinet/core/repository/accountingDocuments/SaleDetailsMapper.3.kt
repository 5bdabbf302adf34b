package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.sale.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.sale.AccountingDocumentsSaleDetails
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.unit.AccountingDocumentsUnit
import io.reactivex.rxjava3.functions.Function

internal class SaleDetailsMapper(
		private val details: AccountingDocumentsSaleDetails,
		private val repository: AndroidAccountingDocumentsRepository
) : Function<List<AccountingDocumentsUnit>, Any> {

	/**
	 * Unlike invoice mapping, sale mapping also needs the server. It is read from the repository
	 * on each apply call.
	 */
	override fun apply(value: List<AccountingDocumentsUnit>): Any =
			details.mapToDomain(
					units = value,
					server = repository.server
			)
}
