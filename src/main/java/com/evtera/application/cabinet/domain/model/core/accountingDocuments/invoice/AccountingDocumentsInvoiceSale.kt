/*
 * Holds a sale's id, name, number and date, all non-null, with equality and hashing generated by
 * the data class.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleId
import java.util.Date

data class AccountingDocumentsInvoiceSale(
	val id: AccountingDocumentsSaleId,
	val name: String,
	val number: String,
	val date: Date
)
