package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.invoice.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice.AccountingDocumentsInvoiceDetails
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.unit.AccountingDocumentsUnit
import io.reactivex.rxjava3.functions.Function

internal class InvoiceDetailsMapper(
		private val details: AccountingDocumentsInvoiceDetails
) : Function<List<AccountingDocumentsUnit>, Any> {

	/**
	 * Product lines refer to units by id, so the resolved unit list is passed in next to the
	 * details.
	 */
	override fun apply(value: List<AccountingDocumentsUnit>): Any =
			details.mapToDomain(units = value)
}
