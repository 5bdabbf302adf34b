/*
 * Sends an invoice update to the server for the organization given as input, using the invoice id
 * and new invoice data held from construction.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.invoice.mapToRequest
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceNew
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class InvoiceUpdater(
		private val repository: AndroidAccountingDocumentsRepository,
		private val invoiceId: AccountingDocumentsInvoiceId,
		private val invoiceNew: AccountingDocumentsInvoiceNew
) : Function<Organization, Single<*>> {

	/**
	 * Unlike ContractUpdater, the server response is returned as it is, with no file or unit
	 * lookup afterwards; the organization's identity value goes in as ufaOrgId and the new data is
	 * converted with mapToRequest first.
	 */
	override fun apply(org: Organization): Single<*> = repository.accountingDocumentsApi
			.updateInvoice(
					invoiceId = invoiceId.value,
					ufaOrgId = org.identity.value,
					invoiceUpdate = invoiceNew.mapToRequest()
			)
}
