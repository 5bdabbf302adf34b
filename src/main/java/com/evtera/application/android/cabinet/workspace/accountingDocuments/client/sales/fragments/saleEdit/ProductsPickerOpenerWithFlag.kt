/*
 * Launches the products picker the same way as ProductsPickerOpener but passes true as the
 * picker's last argument; the result returns through the same activityResultProducts launcher.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.ProductsActivity

class ProductsPickerOpenerWithFlag(private val fragment: SaleEditFragment) : (Unit) -> Unit {

    /**
     * The Unit argument is ignored.
     */
    override fun invoke(unit: Unit) {

        with(SaleEditFragment) {
            fragment.activityResultProducts.launch(
                ProductsActivity.newIntent(
                    fragment.requireContext(),
                    ProductsActivity.Companion.DocumentType.INVOICE,
                    true
                )
            )
        }
    }
}
