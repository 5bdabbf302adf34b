/*
 * Shows paged products and product groups in a RecyclerView, picking the row layout from each
 * item's isGroup flag. Clicks are throttled, moved to the main thread and resolved to the item at
 * the holder's current position at click time, then published on clickGroup or clickProduct. The
 * caller sets selectedProducts, and any row whose identity matches a selected product id shows a
 * check icon, turns off clickability and lists the chosen price and quantity instead of the
 * catalogue price. Assigning selectedProducts triggers no refresh here, so visible rows change
 * only when they are next bound.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.productList.views

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import com.evtera.application.android.cabinet.core.throttleClicks
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.android.cabinet.core.views.AnkoComponentViewHolder
import com.evtera.application.android.cabinet.core.views.secondaryTextColor
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productSpan
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProduct
import com.evtera.cabinet1c.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject

class AccountingProductsAdapter :
    PagingDataAdapter<AccountingDocumentsProduct, RecyclerView.ViewHolder>(AccountingProductsDiffs()) {

    /**
     * PublishSubject delivers clicks only to subscribers present at that moment, and hide()
     * exposes them without letting callers emit.
     */
    private val clickProductSubject = PublishSubject.create<AccountingDocumentsProduct>()
    val clickProduct: Observable<AccountingDocumentsProduct> = clickProductSubject.hide()

    private val clickGroupSubject = PublishSubject.create<AccountingDocumentsProduct>()
    val clickGroup: Observable<AccountingDocumentsProduct> = clickGroupSubject.hide()

    /**
     * Entries are matched to rows by product.id, and several entries may match one product.
     */
    var selectedProducts: List<AccountingDocumentsInvoiceProduct> = listOf()

    /**
     * getItem returns null for positions not yet loaded, and this turns that case into an
     * exception.
     */
    private fun getItemRequire(position: Int): AccountingDocumentsProduct =
        getItem(position) ?: throw RuntimeException("Item not found")

    // View type 0 is a product group, 1 is a product
    override fun getItemViewType(position: Int): Int = if (getItemRequire(position).isGroup) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // The click subscription is made once when the holder is created, and the position is
            // looked up on each click so a recycled holder reports its current item.
            0 -> AnkoComponentViewHolder(ProductGroupItemLayout(), parent.context).also { holder ->
                holder.ankoComponent.root.throttleClicks()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy {
                        // NO_POSITION means the holder no longer maps to an item, so the click is
                        // dropped.
                        val position = holder.bindingAdapterPosition
                        if (position != RecyclerView.NO_POSITION) clickGroupSubject.onNext(getItemRequire(position))
                    }
            }
            // Clicks on the whole row and on the add button both emit the same product.
            1 -> AnkoComponentViewHolder(ProductItemLayout(), parent.context).also { holder ->
                Observable.merge(
                    holder.ankoComponent.root.throttleClicks(),
                    holder.ankoComponent.addView.throttleClicks(),
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy {
                        val position = holder.bindingAdapterPosition
                        if (position != RecyclerView.NO_POSITION) clickProductSubject.onNext(getItemRequire(position))
                    }
            }
            else -> throw Exception("Unknown viewType: $viewType")
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder made in onCreateViewHolder is an AnkoComponentViewHolder, so this cast
        // holds for holders from this adapter.
        when (val ankoComponent = (holder as AnkoComponentViewHolder<*>).ankoComponent) {
            is ProductGroupItemLayout -> {
                ankoComponent.nameView.text = getItemRequire(position).name
            }
            is ProductItemLayout -> {
            val context = ankoComponent.root.context
            val item = getItemRequire(position)
            val selectedItems = selectedProducts.filter { it.product.id == item.identity }
            val isSelected = selectedItems.isNotEmpty()

            ankoComponent.root.apply {
                // Selected rows turn off clickability of the row and its add button.
                isClickable = !isSelected
            }

            ankoComponent.addView.apply {
                setImageResource(if (isSelected) R.drawable.ic_ok_green else R.drawable.ic_add_gradient)
                isClickable = !isSelected
                isFocusable = !isSelected
            }

            ankoComponent.nameView.apply {
                text = item.name
            }

            ankoComponent.vendorCodeView.apply {
                text = item.vendorCode
                // A null or blank vendor code hides the view.
                isVisible = !item.vendorCode.isNullOrBlank()
            }

            ankoComponent.priceView.apply {
                val color = if (!isSelected) {
                    secondaryTextColor
                } else ContextCompat.getColorStateList(context, R.color.blue)

                setTextColor(color)
            }

            if (!isSelected) {
                val price = item.price
                // Prices below 0.01 count as missing: 0.0 or 0.004 show the no-price text, while
                // 0.01 is formatted.
                ankoComponent.priceView.text = if (price < 0.01) {
                    context.getString(R.string.accounting_products_no_price)
                } else PriceUtils.simpleFormatFraction(context, price)
            } else {
                // Example: two selections of the same product give two price-and-quantity spans
                // joined by "; ".
                ankoComponent.priceView.text = selectedItems.joinToString("; ") {
                    productSpan(
                        context = context,
                        price = it.price,
                        quantity = it.amount,
                        unit = it.product.unitShorthand ?: ""
                    )
                }
            }
            }
        }
    }
}
