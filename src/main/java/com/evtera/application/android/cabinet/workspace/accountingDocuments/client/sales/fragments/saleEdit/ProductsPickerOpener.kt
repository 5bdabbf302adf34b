/*
 * Launches the products picker for an invoice document with its boolean flag set to false, through
 * the fragment's activityResultProducts launcher, so the picked products come back to whatever
 * callback that launcher was registered with.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.ProductsActivity

class ProductsPickerOpener(private val fragment: SaleEditFragment) : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        with(SaleEditFragment) {
            fragment.activityResultProducts.launch(
                ProductsActivity.newIntent(
                    fragment.requireContext(),
                    ProductsActivity.Companion.DocumentType.INVOICE,
                    false
                )
            )
        }
    }
}
