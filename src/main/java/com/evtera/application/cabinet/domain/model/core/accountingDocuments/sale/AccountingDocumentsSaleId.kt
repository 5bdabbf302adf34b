/*
 * Wraps a sale's string id; equality and hashing compare only value.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale

data class AccountingDocumentsSaleId(val value: String)
