/*
 * Defines the two row kinds, group header and wrapped invoice product; being sealed lets when
 * cover both without else.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.products.invoiceProducts.views

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct

sealed class ProductsItem {
		class Group(val name: String) : ProductsItem()
		class Product(val product: AccountingDocumentsInvoiceProduct) : ProductsItem()
}
