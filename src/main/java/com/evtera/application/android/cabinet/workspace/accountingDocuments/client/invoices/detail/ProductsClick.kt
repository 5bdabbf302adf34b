/*
 * Opens ProductsDetailActivity and passes it the activity's current products value.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail

import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.invoiceProducts.ProductsDetailActivity

class ProductsClick(val activity: DetailInvoiceActivity) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        activity.startActivity(ProductsDetailActivity.getIntent(activity, activity.products))
    }
}
