/*
 * Holds values for a new sale with plain string ids. Every property is nullable except shipping,
 * which must always be supplied.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleStatus
import java.util.Date

/**
 * Products reuse the invoice product type. The sum is a nullable Double.
 */
data class AccountingDocumentsSaleNew(
	val clientId: String?,
	val contractId: String?,
	val storeId: String?,
	val products: List<AccountingDocumentsInvoiceProduct>?,
	val accountId: String?,
	val comment: String?,
	val date: Date?,
	val invoiceId: String?,
	val shipping: AccountingDocumentsSaleShippingNew,
	val status: AccountingDocumentsSaleStatus?,
	val sum: Double?,
	val template: Boolean?
)
