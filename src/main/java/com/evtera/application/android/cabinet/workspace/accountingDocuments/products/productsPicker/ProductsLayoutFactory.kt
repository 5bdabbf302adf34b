/*
 * Top-level lambda that returns a new ProductsLayout on each call.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker

val ProductsLayoutFactory: () -> ProductsLayout = {
    ProductsLayout()
}
