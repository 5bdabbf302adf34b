/*
 * Shows the products chosen for an accounting document and lets the user edit, bulk-remove and
 * save them. The presenter, bound through DI with this fragment as its screen, pushes lists in
 * through submitSelectedProductList. They land in a BehaviorSubject, and the view subscription
 * turns them into grouped adapter rows, a product count and a total sum. User edits and removals
 * go back out through updateSelectedProductList and removeSelectedProductList for the presenter to
 * act on. All view subscriptions are built in onViewCreated and disposed in onDestroyView, and the
 * BehaviorSubject replays the latest list to a recreated view.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.resultProducts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtera.application.android.cabinet.BaseFragment
import com.evtera.application.android.cabinet.core.throttleClicks
import com.evtera.application.android.cabinet.core.views.materialAlert
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.invoiceProducts.views.ProductsDetailAdapter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.invoiceProducts.views.ProductsItem
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.ProductsActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.productList.addDialog.AddProductDialogFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.resultProducts.views.ResultProductsLayout
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct
import com.evtera.cabinet1c.R
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.collections.immutable.persistentSetOf
import org.jetbrains.anko.AnkoContext
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.instance
import org.kodein.di.provider

class ResultProductsFragment : BaseFragment(), ResultProductsScreen {
  private var layout: ResultProductsLayout? = null
  /**
   * Each ScreenObserver request builds a new presenter whose screen is the ResultProductsScreen
   * given as the DI context, which is this fragment.
   */
  override val dependencies: (DI.MainBuilder.() -> Unit) = {
    bind<ScreenObserver>() with contexted<ResultProductsScreen>().provider {
      ResultProductsPresenter(
        screen = context,
        getSelectedProductListInteractor = instance(),
        updateSelectedProductListInteractor = instance(),
        removeSelectedProductListInteractor = instance(),
        errorHandler = instance(ErrorHandlerModule.ErrorHandlerType.ALL)
      )
    }
  }

  /**
   * A fresh container is created in every onViewCreated, so subscriptions never outlive the view
   * they touch.
   */
  private lateinit var disposable: CompositeDisposable
  private var editMode: Boolean = false
  /**
   * The adapter lives as long as the fragment, not the view, and always has edit mode on; editMode
   * only feeds layout.updateUI.
   */
  private val adapter by lazy { ProductsDetailAdapter().apply { isEditMode = true } }
  /**
   * The subjects stay private and only hidden Observables are exposed, so the presenter can
   * observe these streams but not emit into them.
   */
  private val updateSelectedProductListSubject: PublishSubject<AccountingDocumentsInvoiceProduct> = PublishSubject.create()
  override val updateSelectedProductList: Observable<AccountingDocumentsInvoiceProduct> = updateSelectedProductListSubject.hide()
  private val removeSelectedProductListSubject: PublishSubject<List<Int>> = PublishSubject.create()
  override val removeSelectedProductList: Observable<List<Int>> = removeSelectedProductListSubject.hide()
  /**
   * One dialog instance is reused for every product edit and is dismissed from
   * selectedProductAdded.
   */
  private val updateProductDialogFragment = AddProductDialogFragment()

  private var type: ProductsActivity.Companion.DocumentType = ProductsActivity.Companion.DocumentType.INVOICE
  /**
   * Because a BehaviorSubject keeps its last list, a view rebuilt after onDestroyView is filled at
   * once without waiting for the presenter.
   */
  private val selectedProductsSubject: BehaviorSubject<List<AccountingDocumentsInvoiceProduct>> = BehaviorSubject.create()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    editMode = arguments?.getBoolean(EDIT_MODE_BUNDLE_KEY, false) ?: false
    // The cast is non-null, so the arguments must come from create(); a fragment built without
    // them cannot pass this line.
    type = arguments?.getSerializable(DOCUMENT_TYPE_BUNDLE_KEY) as ProductsActivity.Companion.DocumentType
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    layout = ResultProductsLayout()
    return layout!!.createView(AnkoContext.create(requireContext(), this))
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Disposal comes before the layout is released, so no pending emission reaches a view being
    // torn down.
    disposable.dispose()
    // The adapter outlives the view, so detaching it lets the old RecyclerView be released.
    layout?.productsList?.adapter = null
    layout = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    disposable = CompositeDisposable()

    layout?.let { layout ->
      layout.updateUI(editMode, 0, type)
      layout.setResultSum(0.0)
      disposable += layout.saveButton.throttleClicks()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
          onNext = {
            (activity as ProductsActivity).apply {
              // The extra tells the calling activity that the chosen products should be saved.
              setResult(Activity.RESULT_OK, Intent().apply { putExtra(SAVE_PRODUCTS_KEY, true) })
              finish()
            }
          }
        )
      disposable += layout.addProductButton.throttleClicks()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(onNext = { (activity as ProductsActivity).switchProducts() })
      disposable += layout.removeButton
        .clicks()
        .subscribe { adapter.isSelectMode = true }
      disposable += layout.selectAllButton
        .clicks()
        .subscribe {
          // This toggles the selection: with 3 products and 3 selected, the set becomes empty;
          // with 2 of 3 selected, it becomes all 3 positionIds. The persistent set's
          // clear().addAll returns a new set, which is then assigned.
          adapter.selectedProductsSet = if (adapter.selectedProductsSet.size == adapter.amountProducts) {
            persistentSetOf()
          } else {
            adapter.selectedProductsSet.clear().addAll(adapter.products.filterIsInstance<ProductsItem.Product>().map { product -> product.product.positionId })
          }
        }
      disposable += layout.removeProductButton.throttleClicks()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(onNext = {
          requireContext().materialAlert().apply {
            setMessage(R.string.confirm_products_remove)
            setPositiveButton(R.string.action_yes) { dialog, _ ->
              removeSelectedProductListSubject.onNext(adapter.selectedProductsSet.toList())
              dialog.dismiss()
            }
            setNegativeButton(R.string.action_no) { dialog, _ ->
              dialog.dismiss()
            }
          }.show()
        })
      // All the work happens in doOnNext, and the bare subscribe() only keeps the chain running.
      disposable += selectedProductsSubject.observeOn(AndroidSchedulers.mainThread())
        .doOnNext { products ->
          adapter.isSelectMode = false
          // Rows are sorted by lowercase name, then by positionId, and split by the service flag.
          // Goods come under one header and services under another. For example, goods "Bolt",
          // "apple" and service "Delivery" give [goods header, apple, Bolt, service header,
          // Delivery]. A group with no items gets no header.
          adapter.products = products.map { ProductsItem.Product(it) }
            .sortedWith(
              compareBy({ it.product.product.name.lowercase() }, { it.product.positionId })
            ).groupBy { it.product.product.service }.let { productsMap ->
              with(productsMap) {
                val products: List<ProductsItem> = this[false]?.let {
                  listOf(ProductsItem.Group(getString(R.string.accounting_invoice_products))) + it
                } ?: emptyList()
                val service: List<ProductsItem> = this[true]?.let {
                  listOf(ProductsItem.Group(getString(R.string.accounting_invoice_service))) + it
                } ?: emptyList()
                products + service
              }
            }

          adapter.notifyDataSetChanged()
          // The count passed here is products.size, so header rows are not counted.
          layout.updateUI(editMode, products.size, type)
          layout.setResultSum(products.sumOf { it.sum })
        }.subscribe()
      disposable += Observables.combineLatest(adapter.selectedProducts, adapter.selectMode)
        // The first combined value is ignored
        .skip(1)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(
          onNext = { (selectedProductsSet, selectMode) ->
            when (adapter.isSelectMode) {
              false -> layout.updateUI(editMode, adapter.amountProducts, type)
              true -> with(layout) {
                // The count comes from the emitted set, so the remove label tracks each change;
                // for example, 2 selected fills the plural string with quantity 2.
                val size = selectedProductsSet.size
                toolbar.setTitle(R.string.accounting_products_result_remove)
                selectAllButton.setTitle(if (adapter.selectedProductsSet.size == adapter.amountProducts) R.string.products_unselect_all else R.string.products_select_all)
                removeProductButton.apply {
                  // The remove action is hidden until at least one product is selected.
                  isVisible = size > 0
                  text = context.getString(R.string.accounting_products_remove, resources.getQuantityString(R.plurals.products_position, size, size))
                }
                addProductButton.isVisible = false
                resultSumLayout.isVisible = true
                saveButton.isVisible = false
              }
            }

            with(layout) {
              // Header rows exist only when there are products, so a non-empty adapter means at
              // least one product can be selected.
              removeButton.setVisible(!selectMode && adapter.products.isNotEmpty())
              selectAllButton.setVisible(selectMode)
            }
          }
        )
      disposable += layout.toolbar.navigationClicks()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          // In select mode, navigation first leaves select mode; a second press goes back through
          // the activity.
          when (adapter.isSelectMode) {
            true -> adapter.isSelectMode = false
            false -> (activity as ProductsActivity).onBackPressed()
          }
        }
      layout.productsList.apply {
        layoutManager = LinearLayoutManager(requireContext())
        adapter = this@ResultProductsFragment.adapter
      }
      // An edit click loads the tapped product into the shared dialog, passing true as the second
      // argument, and shows it over the parent fragment manager.
      disposable += adapter.clickEdit.subscribe { product ->
        updateProductDialogFragment.setProduct(product.product, true)
        updateProductDialogFragment.showDialog(parentFragmentManager)
      }
      // The edited product from the dialog is passed on unchanged to the presenter's update
      // stream.
      disposable += updateProductDialogFragment.addSelectedProductList.subscribe {
        updateSelectedProductListSubject.onNext(it)
      }
    }
  }

  /**
   * The isAdded check skips dismissing a dialog that is not currently attached.
   */
  override fun selectedProductAdded() {
    with(updateProductDialogFragment) {
      if (isAdded) dismiss()
    }
  }

  override fun submitSelectedProductList(selectedProductList: List<AccountingDocumentsInvoiceProduct>) {
    // This is the single entry point for new lists. Each call refreshes the rows, the count and
    // the sum, and leaves select mode.
    selectedProductsSubject.onNext(selectedProductList)
  }

  companion object {
    private const val EDIT_MODE_BUNDLE_KEY = "editMode"
    private const val DOCUMENT_TYPE_BUNDLE_KEY = "documentTypeKey"
    private const val SAVE_PRODUCTS_KEY = "saveProductsKey"

    /**
     * The fragment needs this factory, since onCreate reads both argument keys and requires the
     * document type.
     */
    fun create(editMode: Boolean, type: ProductsActivity.Companion.DocumentType) = ResultProductsFragment().apply {
      arguments = bundleOf(
        EDIT_MODE_BUNDLE_KEY to editMode,
        DOCUMENT_TYPE_BUNDLE_KEY to type
      )
    }
  }
}
