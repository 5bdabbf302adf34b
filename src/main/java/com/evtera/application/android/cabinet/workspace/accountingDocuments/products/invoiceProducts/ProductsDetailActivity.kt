/*
 * Shows a read-only list of invoice products, split into goods and services, with their total at
 * the bottom. getIntent turns each product into a ProductParcelize and puts the list under
 * "productsKey". onCreate reads that list back and rebuilds the domain products. It then sorts and
 * groups them, puts a header before each non-empty group, and shows the result through
 * ProductsDetailAdapter. Last, it writes the sum of the line totals into the layout's footer.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.products.invoiceProducts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.invoiceProducts.views.ProductParcelize
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.invoiceProducts.views.ProductsDetailAdapter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.invoiceProducts.views.ProductsItem
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceProductInfo
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProductId
import com.evtera.cabinet1c.R
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.setContentView

internal class ProductsDetailActivity : BaseActivity() {

    private val layout by lazy { ProductsDetailLayout() }
    private val adapter by lazy { ProductsDetailAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The product identity and the id inside the product info both come from the same parcel
        // id. The last two restore arguments are always 0.0, because getIntent does not send those
        // values.
        val receivedProducts = intent.getParcelableArrayListExtra<ProductParcelize>("productsKey")?.map {
            AccountingDocumentsInvoiceProduct.restore(
                AccountingDocumentsProductId(it.id),
                AccountingDocumentsInvoiceProductInfo(
                    AccountingDocumentsProductId(it.id),
                    it.name,
                    it.vendorCode,
                    it.unitId,
                    it.service,
                    it.unitName
                ),
                it.name,
                it.content,
                it.amount,
                it.price,
                it.sum,
                0.0,
                0.0
            )
        }

        // This call must come before any use of toolbar, productsList or resultSumView. They are
        // lateinit fields that only ProductsDetailLayout.createView assigns, so touching them
        // earlier throws.
        layout.setContentView(this)

        layout.toolbar.apply {
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        layout.productsList.apply {
            layoutManager = LinearLayoutManager(this@ProductsDetailActivity)
            // Inside apply, a bare adapter would mean the RecyclerView's own property. The
            // qualified name is needed to reach the activity's lazy adapter.
            adapter = this@ProductsDetailActivity.adapter
        }

        // If the extra is missing, the list stays empty and the footer keeps the formatted zero
        // that the layout put there.
        if (receivedProducts == null) return

        val productItems = mutableListOf<ProductsItem>()

        // Items are sorted by lowercase name, then by positionId. For example, "Bolt" (position 2)
        // and "bolt" (position 1) sort as position 1, then 2. groupBy keeps that order inside each
        // group, and its key is the service flag.
        val products = receivedProducts
            .sortedWith(compareBy({ it.product.name.lowercase() }, { it.positionId }))
            .map { ProductsItem.Product(it) }
            .groupBy { it.product.product.service }

        // Goods sit under key false and services under key true. A missing key gives an empty list
        // rather than null.
        val simpleProducts = products[false].orEmpty()
        val service = products[true].orEmpty()

        // A header is added only for a group that has items. Goods always come before services.
        if (simpleProducts.isNotEmpty()) {
            val title = getString(R.string.accounting_invoice_products)
            productItems.add(ProductsItem.Group(title))
            productItems.addAll(simpleProducts)
        }

        if (service.isNotEmpty()) {
            val title = getString(R.string.accounting_invoice_service)
            productItems.add(ProductsItem.Group(title))
            productItems.addAll(service)
        }

        adapter.products = productItems
        // The whole list is replaced, so the adapter is told that all of its data changed.
        adapter.notifyDataSetChanged()

        // The total adds up each line's stored sum, across both groups. It does not recompute
        // amount times price.
        val sum = receivedProducts.sumByDouble { it.sum }

        layout.resultSumView.text = PriceUtils.simpleFormatFraction(layout.resultSumView.context, sum)
    }

    /**
     * The toolbar's up arrow acts like the back button and closes the screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {

        /**
         * The extra key here must match the one read in onCreate. A null unitShorthand is sent as
         * an empty string, and onCreate restores it as the unit name.
         */
        fun getIntent(context: Context, products: List<AccountingDocumentsInvoiceProduct>): Intent {
            val productsKeys = ArrayList<ProductParcelize>()

            products.forEach {

                productsKeys.add(
                    ProductParcelize(
                        it.identity.value,
                        it.product.name,
                        it.product.vendorCode,
                        it.amount,
                        it.price,
                        it.sum,
                        it.product.unitId,
                        it.product.unitShorthand.orEmpty(),
                        it.content,
                        it.product.service
                    )
                )
            }

            return context.intentFor<ProductsDetailActivity>("productsKey" to productsKeys)
        }
    }
}
