/*
 * Sends a sale update for the organization given as input, with the sale id and new sale data
 * fixed at construction.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.sale.mapToRequest
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsSaleNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleId
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import io.reactivex.rxjava3.functions.Function

internal class SaleUpdater(
		private val repository: AndroidAccountingDocumentsRepository,
		private val saleId: AccountingDocumentsSaleId,
		private val saleNew: AccountingDocumentsSaleNew
) : Function<Organization, Any> {

	/**
	 * The sale id goes in as the invoiceId argument and the organization's identity value as
	 * ufaOrgId; the API result is returned directly with no lookup afterwards and is typed only as
	 * Any.
	 */
	override fun apply(value: Organization): Any =
			repository.accountingDocumentsApi
					.updateSale(
							invoiceId = saleId.value,
							ufaOrgId = value.identity.value,
							saleUpdate = saleNew.mapToRequest()
					)
}
