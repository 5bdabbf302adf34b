/*
 * Shipping details of a sale; every field is nullable, including the consignor and consignee
 * parties.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale

data class AccountingDocumentsSaleShipping(
    val isUniversalDocument: Boolean?,
    val methodId: String?,
    val address: String?,
    val trackNumber: String?,
    val consignor: AccountingDocumentsClientBase?,
    val consignee: AccountingDocumentsClientBase?,
)
