/*
 * Shows a paged list of accounting products for one group (the root when no group is given), with
 * search, pull-to-refresh, drilling into subgroups and picking products into a selection counted
 * on a bin button. The current group and search text live in a BehaviorSubject; each distinct
 * value clears the adapter and goes out on getProductList, and the presenter answers through
 * submitProductList. Tapping a product fills a reusable add dialog whose confirmations go out on
 * addSelectedProductList; the presenter replies with selectedProductAdded and
 * submitSelectedProductList. Views are built in onCreateView, subscriptions are made in
 * onViewCreated and are disposed in onDestroyView.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.productList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtera.application.android.cabinet.BaseFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.ProductsActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.productList.addDialog.AddProductDialogFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.productList.datasource.ProductListDataSource
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.productList.datasource.SearchParams
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.productList.views.AccountingProductsAdapter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.productList.views.ProductListLayout
import com.evtera.application.android.cabinet.workspace.accountingDocuments.products.productsPicker.fragments.resultProducts.ResultProductsFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.view.AccountingLoadStateAdapter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.view.PagingStateLoadingView
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceProductInfo
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProduct
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProductId
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import com.jakewharton.rxbinding4.appcompat.navigationClicks
import com.jakewharton.rxbinding4.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import org.jetbrains.anko.AnkoContext
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.provider

class ProductListFragment : BaseFragment(), ProductListScreen {

    /**
     * The data source is built per SearchParams through a factory, so the presenter can make a
     * fresh one for each request; the presenter is provided with this fragment as its context.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {
        bind<ProductListDataSource>() with factory { params: SearchParams ->
            ProductListDataSource(instance(), params)
        }

        bind<ScreenObserver>() with contexted<ProductListFragment>().provider {
            ProductListPresenter(
                context,
                getSelectedProductListInteractor = instance(),
                addSelectedProductListInteractor = instance(),
                dataSourceProvider = factory(),
                errorHandler = instance()
            )
        }
    }

    private val adapter by lazy { AccountingProductsAdapter() }

    /**
     * Holds the current group id and search text, starting from SearchParams.EMPTY until
     * onViewCreated pushes the real group.
     */
    private val searchParamsSubject = BehaviorSubject.createDefault(SearchParams.EMPTY)
    /**
     * Each emission asks the presenter to load a list for those params; hide() keeps outside
     * subscribers from pushing values into it.
     */
    private val getProductListSubject = PublishSubject.create<SearchParams>()
    override val getProductList: Observable<SearchParams> = getProductListSubject.hide()

    private val addSelectedProductListSubject = PublishSubject.create<AccountingDocumentsInvoiceProduct>()
    override val addSelectedProductList: Observable<AccountingDocumentsInvoiceProduct> = addSelectedProductListSubject.hide()

    /**
     * Both values come from the fragment arguments; they stay null when the fragment was created
     * without them.
     */
    private var parentId: AccountingDocumentsProductId? = null
    /**
     * The lambdas read layout at call time, so they return null once onDestroyView has cleared it.
     */
    private val pagingStateLoadingView = PagingStateLoadingView(
        { layout?.progressView },
        { layout?.swipeRefreshLayout },
        { layout?.emptyStateLayout }
    )

    /**
     * One dialog instance serves every product tap during the fragment's life.
     */
    private val addProductDialogFragment = AddProductDialogFragment()
    /**
     * No default value; it replays the last selected list to each new subscriber, so a recreated
     * view gets the current counter at once.
     */
    private val selectedProductsSubject = BehaviorSubject.create<List<AccountingDocumentsInvoiceProduct>>()
    private var parentName: String? = null
    private var layout: ProductListLayout? = null
    private lateinit var disposable: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These keys must match the bundle built when a group is tapped.
        parentId = arguments?.getString("parentId")?.let { AccountingDocumentsProductId(it) }
        parentName = arguments?.getString("parentName")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        layout = ProductListLayout()
        return layout!!.createView(AnkoContext.Companion.create(requireContext(), this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops every subscription added for this view, so nothing keeps touching views that are
        // gone.
        disposable.dispose()

        // Clearing layout makes the loading-view lambdas return null instead of stale views.
        layout = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new CompositeDisposable per view, because a disposed one immediately disposes anything
        // added to it later.
        disposable = CompositeDisposable()

        val l = layout
        if (l != null) {
            // The toolbar title changes only when a group name was passed in.
            parentName?.let { l.toolbar.title = it }
            with(disposable) {
                add(
                    selectedProductsSubject
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            // The counter shows the selection size and is hidden when it is empty,
                            // e.g. three selected products show 3; updating the bounds and
                            // invalidating make the drawable redraw with the new number.
                            l.binCounterDrawable.apply {
                                setNumber(it.size)
                                isShow = it.isNotEmpty()
                                updateBounds()
                                invalidateSelf()
                            }

                            // The whole list is rebound so each visible row redraws its selected
                            // state.
                            adapter.selectedProducts = it
                            adapter.notifyDataSetChanged()
                        }
                        .subscribe()
                )
                add(
                    l.binButton.clicks()
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            (activity as ProductsActivity).run {
                                hideKeyboard()
                                // The result screen is added over the view with id layout.root.id
                                // and put on the back stack, so Back returns to this list.
                                supportFragmentManager
                                    .commit {
                                        add(
                                            layout.root.id,
                                            ResultProductsFragment.create(
                                                isEditProductsMode,
                                                type
                                            )
                                        )
                                        addToBackStack(null)
                                    }
                            }
                        }
                        .subscribe()

                )
                // The toolbar's navigation icon acts like the system Back.
                add(
                    l.toolbar.navigationClicks()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            (activity as ProductsActivity).onBackPressed()
                        }
                )
                // Resets the params to this fragment's group with no search text; the subscription
                // set up at the end of this method receives it and starts the first load.
                searchParamsSubject.onNext(
                    SearchParams(
                        parentId,
                        null
                    )
                )

                // The footer's retry calls retry() on the paging adapter.
                val loadStateAdapter = AccountingLoadStateAdapter {
                    adapter.retry()
                }
                l.productsList.layoutManager = LinearLayoutManager(requireContext())
                // The load-state footer is attached below the product rows.
                l.productsList.adapter = adapter.withLoadStateFooter(loadStateAdapter)

                pagingStateLoadingView.run {
                    // The loading view is attached to the paging adapter so the progress, refresh
                    // and empty-state views it was given follow the adapter's loading.
                    attachPagingDataAdapter(adapter)
                }

                // Keeps the group and replaces only the text, e.g. (g1, null) becomes (g1, "ab")
                // after typing "ab".
                l.accountingSearchBox.changesText.subscribe {
                    val currentParams = searchParamsSubject.value ?: SearchParams.EMPTY
                    searchParamsSubject.onNext(SearchParams(currentParams.groupId, it))
                }

                add(
                    adapter.clickProduct.subscribe {
                        // The catalog product is turned into an invoice product: a missing vendor
                        // code or unit id becomes an empty string, a null isService counts as
                        // false, and the price is passed for both price arguments.
                        addProductDialogFragment.run {
                            setProduct(
                                AccountingDocumentsInvoiceProduct.restore(
                                    it.identity,
                                    AccountingDocumentsInvoiceProductInfo(
                                        it.identity,
                                        it.name,
                                        it.vendorCode.orEmpty(),
                                        it.unitId.orEmpty(),
                                        it.isService ?: false,
                                        it.unitShorthand
                                    ),
                                    it.name,
                                    "",
                                    0,
                                    it.price,
                                    it.price,
                                    0.0,
                                    0.0
                                ),
                                false
                            )

                            // The dialog is shown through this fragment's childFragmentManager.
                            showDialog(this@ProductListFragment.childFragmentManager)
                        }
                    }
                )

                add(
                    addProductDialogFragment.addSelectedProductList.subscribe {
                        // Each product confirmed in the dialog is passed on to the presenter.
                        addSelectedProductListSubject.onNext(it)
                    }
                )

                add(
                    adapter.clickGroup.subscribe {
                        (activity as ProductsActivity).run {
                            // A tapped group opens a new instance of this fragment for that group
                            // on the back stack, with its id and name under the keys read in
                            // onCreate.
                            val parentId = it.identity
                            val parentName = it.name

                            hideKeyboard()
                            supportFragmentManager.commit {
                                add(
                                    layout.root.id,
                                    ProductListFragment().apply {
                                        arguments = bundleOf(
                                            "parentId" to parentId.value,
                                            "parentName" to parentName
                                        )
                                    }
                                )
                                addToBackStack(null)
                            }
                        }
                    }
                )

                add(
                    l.swipeRefreshLayout
                        .refreshes()
                        .subscribe {
                            // Refresh resends the current params directly, because resending them
                            // through searchParamsSubject would be filtered out as unchanged; the
                            // list is emptied first so old pages are not shown during the reload.
                            val newParams = searchParamsSubject.value
                            if(newParams != null) {
                                adapter.submitData(
                                    lifecycle,
                                    PagingData.empty()
                                )
                                getProductListSubject.onNext(newParams)
                            }
                        }
                )
            }
        }

        with(disposable) {
            // Set up even when layout is null; equal consecutive params are skipped, so unchanged
            // text does not reload, and every new value first clears the adapter and then asks for
            // a new list.
            add(
                searchParamsSubject
                    .distinctUntilChanged()
                    .doOnNext { params ->
                        adapter.submitData(
                            lifecycle,
                            PagingData.empty()
                        )
                        getProductListSubject.onNext(params)
                    }
                    .subscribe()
            )
        }
    }


    /**
     * Called once a selected product has been added; the dialog is dismissed only when it is
     * currently attached.
     */
    override fun selectedProductAdded() {
        if(addProductDialogFragment.isAdded) {
            addProductDialogFragment.dismiss()
        }
    }

    /**
     * The paging data is tied to the fragment lifecycle.
     */
    override fun submitProductList(productList: PagingData<AccountingDocumentsProduct>) {
        adapter.submitData(lifecycle, productList)
    }

    /**
     * Goes through the subject so the counter and rows update on the main thread, and a later view
     * still gets the latest list.
     */
    override fun submitSelectedProductList(selectedProductList: List<AccountingDocumentsInvoiceProduct>) {
        selectedProductsSubject.onNext(selectedProductList)
    }
}
