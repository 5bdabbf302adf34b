/*
 * Describes an invoice product, where only the unit id and unit shorthand may be null and every
 * other property, including the service flag, is required.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProductId

data class AccountingDocumentsInvoiceProductInfo(
	val id: AccountingDocumentsProductId,
	val name: String,
	val vendorCode: String,
	val unitId: String?,
	val service: Boolean,
	val unitShorthand: String?
)
