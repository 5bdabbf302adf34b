/*
 * Wraps a product's string id; data class equality compares only value.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.products

data class AccountingDocumentsProductId(val value: String)
