/*
 * Shows a flat list of group headers and invoice products, and lets the user mark products while
 * edit mode is on. In edit mode, a long press on a product turns on select mode and toggles that
 * product, and later taps toggle more products. Turning select mode off clears the selection.
 * Selection is keyed by each product's positionId rather than by row index, and every change
 * rebinds all rows and is published on selectedProducts. Taps on the edit button are published on
 * clickEdit. Callers assign products and isEditMode directly, and neither assignment rebinds the
 * list.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.products.invoiceProducts.views

import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.evtera.application.android.cabinet.core.throttleClicks
import com.evtera.application.android.cabinet.core.utils.PriceUtils
import com.evtera.application.android.cabinet.core.views.AnkoComponentViewHolder
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productSpan
import com.evtera.cabinet1c.R
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.longClicks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentSetOf

import okhttp3.internal.immutableListOf

import org.jetbrains.anko.setBackgroundColorResource
import org.jetbrains.anko.setTextColorResource

class ProductsDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
		/**
		 * Controls long-press selection and the edit button's visibility; changing it does not
		 * rebind, so visible rows keep their old look until the next notify.
		 */
		var isEditMode: Boolean = false

		val selectModeSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
		val selectMode: Observable<Boolean> = selectModeSubject.hide()
		var isSelectMode: Boolean = false
				set(value) {
						// The guard stops a repeated assignment from emitting again or rebinding.
						if (field != value) {
								field = value
								selectModeSubject.onNext(value)
								// Clearing goes through the selectedProductsSet setter, so the
								// empty set is emitted after selectMode has already emitted false.
								if (!value) selectedProductsSet = persistentSetOf()
								notifyDataSetChanged()
						}
				}

		var products: List<ProductsItem> = immutableListOf()

		val selectedProductsSubject = BehaviorSubject.createDefault<Set<Int>>(emptySet())
		val selectedProducts: Observable<Set<Int>> = selectedProductsSubject.hide()
		/**
		 * Holds the positionId values of the selected products; each toggle makes a new persistent
		 * set, which is pushed to subscribers.
		 */
		var selectedProductsSet: PersistentSet<Int> = persistentSetOf()
				set(value) {
						// There is no equality guard, so any assignment, even of the same set,
						// rebinds every row and emits.
						field = value
						notifyDataSetChanged()
						selectedProductsSubject.onNext(value)
				}

		/**
		 * Counts only Product entries and skips headers, so [Group, Product, Product] gives 2; the
		 * count is recomputed on each read.
		 */
		val amountProducts: Int
				get() {
						var size = 0
						products.forEach { if (it is ProductsItem.Product) size++ }
						return size
				}

		val clickEditSubject = PublishSubject.create<ProductsItem.Product>()
		val clickEdit: Observable<ProductsItem.Product> = clickEditSubject.hide()

		fun getItem(position: Int): ProductsItem = products[position]

		override fun getItemCount(): Int {
				return products.size
		}

		/**
		 * 0 means group header and 1 means product; onCreateViewHolder, onBindViewHolder and
		 * ProductsItemDecorator all depend on these numbers.
		 */
		override fun getItemViewType(position: Int): Int {
				return when (getItem(position)) {
						is ProductsItem.Group -> 0
						is ProductsItem.Product -> 1
				}
		}

		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
				holder as AnkoComponentViewHolder<*>
				when (getItemViewType(position)) {
						0 -> {
								// If the holder's component does not match the type, the row is
								// left unbound instead of failing.
								val groupLayout = holder.ankoComponent as? GroupItemLayout ?: return
								val group = getItem(position) as ProductsItem.Group

								groupLayout.nameView.text = group.name
						}

						1 -> {
								val productLayout = holder.ankoComponent as? ProductItemLayout ?: return
								val context = productLayout.root.context
								val productsItem = getItem(position) as ProductsItem.Product
								val isSelect = isSelectMode

								productLayout.checkButton.isVisible = isSelect

								val product = productsItem.product
								// The lookup uses positionId, so a selection stays with its
								// product if the list is reordered.
								val isSelectedProduct = selectedProductsSet.contains(product.positionId)
								productLayout.checkButton.setImageResource(
										if (isSelectedProduct) R.drawable.ic_remove_checked else R.drawable.ic_remove_unchecked
								)
								productLayout.root
										.setBackgroundColorResource(
												if (isSelectedProduct) R.color.gradient_disable else R.color.transparent_color
										)

								productLayout.countView.setTextColorResource(
										if (isSelectedProduct) R.color.blue else R.color.grey_aa
								)

								productLayout.nameView.text = product.product.name

								// vendor code
								productLayout.numberView.isVisible = product.product.vendorCode.isNotBlank()
								productLayout.numberView.text = product.product.vendorCode

								// count units
								val unitShorthand = productSpan(
										context,
										product.price,
										product.amount,
										product.product.unitShorthand.orEmpty()
								)
								productLayout.countView.text = unitShorthand

								// comment
								productLayout.commentView.isVisible = product.content.isNotBlank()
								productLayout.commentView.text = product.content

								productLayout.sumView.text = PriceUtils.simpleFormatFraction(context, product.sum)

								// The button shows only in edit mode outside select mode;
								// isInvisible keeps its space, so the row layout does not shift.
								productLayout.editButton.isInvisible = !isEditMode || isSelect
						}
				}
		}

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
				val holder = when (viewType) {
						0 -> {
								AnkoComponentViewHolder(
										ankoComponent = GroupItemLayout(),
										context = parent.context
								)
						}

						1 -> {
								AnkoComponentViewHolder(
										ankoComponent = ProductItemLayout(),
										context = parent.context
								).apply {
										// Listeners are wired once per holder and read
										// bindingAdapterPosition when the event fires, so a
										// recycled holder acts on the item it shows now; getOrNull
										// returns null for NO_POSITION (-1), and such events are
										// ignored.
										val binding = ankoComponent
										binding.root.longClicks()
												.observeOn(AndroidSchedulers.mainThread())
												.subscribeBy {
														// In select mode, a long press toggles again, so
														// long-pressing a product that is already selected
														// deselects it.
														if (isEditMode) {
																val productsItem = products.getOrNull(bindingAdapterPosition)
																if (productsItem is ProductsItem.Product) {
																		this@ProductsDetailAdapter.isSelectMode = true
																		selectProduct(productsItem.product.positionId)
																}
														}
												}
										binding.root.clicks()
												.observeOn(AndroidSchedulers.mainThread())
												.subscribeBy {
														// Outside select mode, plain taps on a row do
														// nothing here.
														if (isSelectMode) {
																val productsItem = products.getOrNull(bindingAdapterPosition)
																if (productsItem is ProductsItem.Product) {
																		selectProduct(productsItem.product.positionId)
																}
														}
												}
										binding.editButton.throttleClicks()
												.observeOn(AndroidSchedulers.mainThread())
												.subscribeBy {
														// Only product holders get this listener, so
														// clickEdit only ever carries products.
														val productsItem = products.getOrNull(bindingAdapterPosition)
														if (productsItem is ProductsItem.Product)
																clickEditSubject.onNext(productsItem)
												}
								}
						}

						else -> throw Exception("Unknown viewType: $viewType")
				}
				return holder
		}

		/**
		 * The argument is a positionId. Starting from {3}, selectProduct(3) gives {} and
		 * selectProduct(5) gives {5}; each call goes through the setter, which rebinds and emits.
		 */
		fun selectProduct(position: Int) {
				selectedProductsSet =
						if (selectedProductsSet.contains(position)) {
								selectedProductsSet.remove(position)
						} else {
								selectedProductsSet.add(position)
						}
		}
}
