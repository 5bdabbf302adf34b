/*
 * Describes a product type by id and name, with a service flag.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.products

data class AccountingDocumentsProductType(
    val id: String,
    val name: String,
    val service: Boolean,
)
