/*
 * Updates the sale edit layout from the current product list. An empty list shows only the
 * add-product button. A non-empty list shows the save-and-post button and the products block with
 * the summed total instead.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.fragments.saleEdit

import androidx.core.view.isVisible

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct

import io.reactivex.rxjava3.functions.Consumer

class SaleProductsConsumer<T : Any>(private val layout: SaleEditLayout): Consumer<T> {
    override fun accept(t: T) {
        // The cast is unchecked. A T that is not a List fails here at runtime, and the element
        // type is not verified.
        val productsWithCode = t as List<AccountingDocumentsInvoiceProduct>

        layout.addProductButton.isVisible = productsWithCode.isEmpty()
        layout.saveAndPostButton.isVisible = productsWithCode.isNotEmpty()
        layout.productsBlockView.root.isVisible = productsWithCode.isNotEmpty()
        // The first value is fixed at 0.0. The second adds every product's sum as a Double: sums
        // 10 and 2.5 give 12.5, and an empty list gives 0.0.
        layout.productsBlockView.setValues(
            0.0,
            productsWithCode.sumOf { it.sum.toDouble() }
        )
    }
}
