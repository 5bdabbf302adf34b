/*
 * Pairs a client's id and name; either one may be null.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale

data class AccountingDocumentsClientBase(
    val id: String?,
    val name: String?,
)
