/*
 * Carries the values for a new invoice as an immutable data class, with equality, hashing and copy
 * generated from its ten properties. Every property is nullable, so any one may be left unset.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct
import java.util.Date

/**
 * Products are a nullable list, so a null list and an empty list remain distinct values.
 */
data class AccountingDocumentsInvoiceNew(
	val clientId: AccountingDocumentsClientId?,
	val accountId: String?,
	val comment: String?,
	val contractId: AccountingDocumentsContractId?,
	val date: Date?,
	val dueDate: Date?,
	val invoiceStatus: AccountingDocumentsInvoiceStatus?,
	val template: Boolean?,
	val discount: AccountingDocumentsInvoiceDetailsDiscount?,
	val products: List<AccountingDocumentsInvoiceProduct>?
)
