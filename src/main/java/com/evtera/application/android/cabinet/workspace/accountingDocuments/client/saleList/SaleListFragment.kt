/*
 * Shows one client's sales as a paged list inside AccountingClientActivity and turns user input
 * into load requests. Client details from the host activity, the search box and pull-to-refresh
 * all feed searchParamsSubject. Each distinct value clears the adapter and goes out through
 * getSaleList, which is exposed to the presenter bound in dependencies. Pages come back through
 * submitSaleList. Taps on items, duplicate actions and the add button open SaleActivity through
 * resultSale. All subscriptions sit in a CompositeDisposable that is created in onCreateView and
 * disposed in onDestroyView.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtera.application.android.cabinet.BaseFragment
import com.evtera.application.android.cabinet.core.throttleClicks
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.AccountingClientActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.datasource.FilterParams
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.datasource.SearchParams
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.filter.InvoicesAndSalesFilterDialogFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.datasource.SaleListDataSource
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.filter.SaleFilter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.filter.SaleFilter.NotPaid
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.filter.SaleFilter.Paid
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.filter.SaleFilter.Partially
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.filter.SaleFilter.Period
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.filter.SaleFilter.Sum
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.filter.SaleFilter.Template
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.saleList.views.SaleListAdapter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.sales.SaleActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.view.AccountingLoadStateAdapter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.view.PagingStateLoadingView
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSale
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import com.jakewharton.rxbinding4.recyclerview.scrollEvents
import com.jakewharton.rxbinding4.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.math.abs
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.provider

class SaleListFragment : BaseFragment(), SaleListScreen {

    /**
     * The data source binding is a factory keyed by SearchParams, so each set of search parameters
     * gets its own SaleListDataSource. The presenter receives this fragment as its context, plus
     * that factory and one other instance.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {
        bind<SaleListDataSource>() with factory { params: SearchParams ->
            SaleListDataSource(instance(), params)
        }
        bind<ScreenObserver>() with contexted<SaleListFragment>().provider {
            SaleListPresenter(context, factory(), instance())
        }
    }

    /**
     * Nullable so onDestroyView can release the view tree. The providers in pagingStateLoadingView
     * read it at call time and yield null once the view is gone.
     */
    private var saleListLayout: SaleListLayout? = null
    private val adapter by lazy { SaleListAdapter() }
    private val pagingStateLoadingView = PagingStateLoadingView(
        progressViewProvider = { saleListLayout?.progressView },
        swipeRefreshLayoutProvider = { saleListLayout?.let { it.swipeRefreshLayout } },
        emptyStateLayoutProvider = { saleListLayout?.let { it.emptyStateLayout } }
    )
    /**
     * A new CompositeDisposable is made in every onCreateView, because an RxJava
     * CompositeDisposable that has been disposed immediately disposes anything added to it later.
     */
    private lateinit var disposable: CompositeDisposable

    /**
     * Holds the latest parameters so that refresh and the filter button can read value. It stays
     * empty until the first client detail arrives.
     */
    internal val searchParamsSubject: BehaviorSubject<SearchParams> = BehaviorSubject.create()
    var clientId: AccountingDocumentsClientId? = null
    lateinit var clientDetailSubject: Observable<AccountingDocumentsClientDetail>

    /**
     * A PublishSubject keeps no value, so any request emitted before a subscriber exists is lost.
     */
    private val getSaleListSubject = PublishSubject.create<SearchParams>()
    /**
     * One dialog instance is reused every time the filter button is pressed.
     */
    private val invoicesFilterDialogFragment = InvoicesAndSalesFilterDialogFragment()
    override val getSaleList: Observable<SearchParams> = getSaleListSubject.hide()

    /**
     * Registered during field initialisation because activity-result launchers must be registered
     * before the fragment reaches STARTED.
     */
    internal val resultSale = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A missing result intent or a missing extra both compare as not true, so only an
            // explicit true flag triggers the reload.
            when (result.data?.getBooleanExtra("updateKey", false) == true) {
                true -> {
                    // This assumes the host is AccountingClientActivity; the cast throws for any
                    // other host.
                    val client = activity as AccountingClientActivity
                    client.refreshSaleAndInvoiceList()
                }
                false -> Unit
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        disposable = CompositeDisposable()
        saleListLayout = SaleListLayout()
        return saleListLayout!!.createView(AnkoContext.create(requireContext(), this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends every subscription added in onViewCreated so none outlives the view.
        disposable.dispose()
        saleListLayout = null
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        clientDetailSubject = (activity as AccountingClientActivity).clientDetail

        saleListLayout?.let { layout ->
            val footerLoading = AccountingLoadStateAdapter { adapter.retry() }

            layout.invoiceListRecycler.layoutManager = LinearLayoutManager(requireContext())
            layout.invoiceListRecycler.adapter = adapter.withLoadStateFooter(footerLoading)

            pagingStateLoadingView.attachPagingDataAdapter(adapter)

            // Refresh asks the activity to re-fetch the current client and calls cleanLoading
            // directly. That bypasses distinctUntilChanged, so the unchanged current parameters
            // still reload.
            disposable.add(
                layout.swipeRefreshLayout.refreshes().subscribe {
                    val clientActivity = activity as AccountingClientActivity
                    clientActivity.clientID?.let { clientActivity.getClientDetailSubject.onNext(it) }
                    searchParamsSubject.value?.let { cleanLoading(it) }
                }
            )

            disposable.add(
                layout.invoiceSearchBox.filterButtonView.clicks().subscribe {
                    // The dialog type is set to SALE before showing, because the same dialog also
                    // serves invoices.
                    invoicesFilterDialogFragment.typeState.value = InvoicesAndSalesFilterDialogFragment.FilterType.SALE
                    // Before any parameters exist, the dialog opens with a default FilterParams.
                    val filters = searchParamsSubject.value?.filterParams ?: FilterParams()
                    invoicesFilterDialogFragment.showWithFilters(filters, childFragmentManager)
                }
            )

            // Turns the dialog's result into search box chips. For example, dateFrom set with
            // dateTo null still adds Period(dateFrom, null). isTemplate is compared with true, so
            // a null value adds no Template chip.
            invoicesFilterDialogFragment.updateFilter = { params ->
                layout.invoiceSearchBox.setFilter(
                    mutableListOf<SaleFilter>().apply {
                        if (params.dateFrom != null || params.dateTo != null)
                            add(Period(params.dateFrom, params.dateTo))
                        if (params.sumFrom != null || params.sumTo != null)
                            add(Sum(params.sumFrom, params.sumTo))
                        if (params.isPaid)
                            add(Paid)
                        if (params.isNotPaid)
                            add(NotPaid)
                        if (params.isPartially)
                            add(Partially)
                        if (params.isTemplate == true)
                            add(Template)
                    }
                )
            }

            // A tap on an item opens that sale in DETAIL mode, carrying the sale's own id and
            // client id.
            disposable.add(
                adapter.clickItem
                    .subscribe {
                        resultSale.launch(
                            SaleActivity.newIntent(
                            context = requireContext(),
                            mode = SaleActivity.Companion.SaleMode.DETAIL,
                            saleId = it.identity,
                            clientId = it.clientId,
                            null
                        )) }
            )

            // Duplicate opens NEW mode but passes the existing sale's id, unlike the add button,
            // which passes null.
            disposable.add(
                adapter.clickDuplicate
                    .subscribe {
                        resultSale.launch(
                            SaleActivity.newIntent(
                                context = requireContext(),
                                mode = SaleActivity.Companion.SaleMode.NEW,
                                saleId = it.identity,
                                clientId = it.clientId,
                                null
                            )) }
            )

            // clientId is null here until the first client detail has been received.
            layout.addFab.throttleClicks().subscribeBy {
                resultSale.launch(
                    SaleActivity.newIntent(
                        context = requireContext(),
                        mode = SaleActivity.Companion.SaleMode.NEW,
                        saleId = null,
                        clientId = clientId,
                        null
                    )
                )
            }.also { disposable.add(it) }

            // Vertical scrolling of more than 1 dp hides the keyboard. At density 3, dip(1) is 3
            // px, so dy of 3 is ignored and dy of 4 hides it.
            val recycler = layout.invoiceListRecycler
            disposable.add(
                recycler.scrollEvents()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { if (abs(it.dy) > requireActivity().dip(1)) layout.invoiceSearchBox.hideKeyboard() }
            )

            // Rebuilds FilterParams from the chips. It keeps clientId and contractId from the
            // current parameters and replaces the query and filters.
            disposable.add(
                layout.invoiceSearchBox.changes
                    .subscribe { (query, filters) ->
                        val filterParams = FilterParams()
                        // If two chips of the same kind exist, the later one overwrites the
                        // earlier values.
                        filters.forEach {
                            when (it) {
                                is Paid -> filterParams.isPaid = true
                                is NotPaid -> filterParams.isNotPaid = true
                                is Partially -> filterParams.isPartially = true
                                is Template -> filterParams.isTemplate = true
                                is Sum -> {
                                    filterParams.sumFrom = it.from
                                    filterParams.sumTo = it.to
                                }
                                is Period -> {
                                    filterParams.dateFrom = it.from
                                    filterParams.dateTo = it.to
                                }
                            }
                        }
                        // Search changes made before any client has loaded are dropped, because
                        // there is no clientId to combine them with.
                        if (searchParamsSubject.hasValue())
                            searchParamsSubject.onNext(searchParamsSubject.value!!.let {
                                SearchParams(it.clientId, it.contractId, query, filterParams)
                            })
                    }
            )

            // Each new client detail stores its id, clears the search text and starts over with
            // SearchParams holding only that id, which discards any earlier query and filters.
            clientDetailSubject.doOnNext {
                clientId = it.identity
                layout.invoiceSearchBox.searchEditText.setText("")
                searchParamsSubject.onNext(SearchParams(it.identity))
            }.subscribe()
                .also { disposable.add(it) }
        }

        // distinctUntilChanged skips a value equal to the previous one, so repeating the same
        // search does not reload. Only refresh forces a reload through cleanLoading.
        searchParamsSubject.distinctUntilChanged().doOnNext {
            cleanLoading(it)

        }.subscribe().also { disposable.add(it) }
    }

    /**
     * Submits empty PagingData first so rows from the previous parameters vanish while the new
     * load runs, then emits the parameters on getSaleList.
     */
    internal fun cleanLoading(it: SearchParams) {
        adapter.submitData(lifecycle, PagingData.empty())
        getSaleListSubject.onNext(it)
    }

    /**
     * Submission is tied to the fragment's lifecycle, so the adapter stops collecting this
     * PagingData when that lifecycle is destroyed.
     */
    override fun submitSaleList(saleList: PagingData<AccountingDocumentsSale>) {
        adapter.submitData(lifecycle, saleList)
    }
}
