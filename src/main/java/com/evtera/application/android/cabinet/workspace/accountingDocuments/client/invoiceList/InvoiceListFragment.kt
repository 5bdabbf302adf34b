/*
 * Shows a paged list of one client's invoices and reloads it when the client detail, the search
 * text, the filters or a pull-to-refresh change. The host AccountingClientActivity supplies the
 * client detail stream. Each new detail resets the parameters in searchParamsSubject, and every
 * distinct value there clears the adapter and emits on getInvoiceList, the stream the presenter
 * built in dependencies can read; paged results come back through submitInvoiceList. Two chained
 * result launchers open a created invoice's detail and ask the activity to refresh its lists after
 * a change.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList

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
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.datasource.InvoiceListDataSource
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.datasource.SearchParams
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.filter.InvoiceFilter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.filter.InvoicesAndSalesFilterDialogFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoiceList.views.InvoiceListAdapter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail.DetailInvoiceActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.detail.DetailInvoiceActivity.Companion.TypeAlert
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.EditInvoiceActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.invoices.edit.NewInvoiceField
import com.evtera.application.android.cabinet.workspace.accountingDocuments.view.AccountingLoadStateAdapter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.view.PagingStateLoadingView
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.client.AccountingDocumentsClientDetail
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoice
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import com.jakewharton.rxbinding4.recyclerview.scrollEvents
import com.jakewharton.rxbinding4.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.dip
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.provider
import kotlin.math.abs

class InvoiceListFragment : BaseFragment(), InvoiceListScreen {
    /**
     * Registering in a property initializer meets the Activity Result rule that launchers exist
     * before the fragment is created. On RESULT_OK with an "invoiceId" extra, the new invoice's
     * detail opens with a TEMPLATE or CREATE alert. The lambda runs only after construction, so
     * reading resultDetailInvoiceActivity, declared below, is fine.
     */
    private val resultCreateInvoiceActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val invoiceId =
                result.data?.getStringExtra("invoiceId")?.let {
                    AccountingDocumentsInvoiceId(
                        it
                    )
                }
            val isTemplate = result.data?.getBooleanExtra("isTemplate", false)
            // getBooleanExtra with a default never returns null, so isTemplate is null only when
            // the result has no data; in practice this check needs only data and the id extra.
            if (invoiceId != null && isTemplate != null) {
                resultDetailInvoiceActivity.launch(
                    DetailInvoiceActivity.getIntent(
                        requireContext(),
                        invoiceId,
                        if (isTemplate) TypeAlert.TEMPLATE else TypeAlert.CREATE
                    )
                )
            }
        }
    }

    /**
     * Result of the detail screen; the activity refreshes its lists only when the "invoiceChanged"
     * extra is true, and a missing extra counts as false.
     */
    private val resultDetailInvoiceActivity = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val needRefresh = result.data?.getBooleanExtra("invoiceChanged", false)
            // The cast assumes the host is AccountingClientActivity; any other host throws
            // ClassCastException.
            if (needRefresh == true) (activity as AccountingClientActivity).refreshSaleAndInvoiceList()
        }
    }

    /**
     * A new data source is built for each SearchParams through the factory binding. The presenter
     * gets this fragment as its context, that factory and one more injected instance.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {
        bind<InvoiceListDataSource>() with factory { params: SearchParams ->
            InvoiceListDataSource(instance(), params)
        }
        bind<ScreenObserver>() with contexted<InvoiceListFragment>().provider {
            InvoiceListPresenter(context, factory(), instance())
        }
    }

    private lateinit var disposable: CompositeDisposable
    /**
     * Set to null in onDestroyView, so the provider lambdas below return null while no view
     * exists.
     */
    private var invoiceListLayout: InvoiceListLayout? = null

    val adapter: InvoiceListAdapter by lazy { InvoiceListAdapter() }

    /**
     * A PublishSubject keeps nothing, so params emitted before anyone subscribes are lost. hide()
     * stops the exposed Observable from being cast back and fed.
     */
    private val getInvoiceListSubject: PublishSubject<SearchParams> = PublishSubject.create()
    override val getInvoiceList: Observable<SearchParams> = getInvoiceListSubject.hide()
    /**
     * The views are passed as lambdas so each call reads the current layout rather than one
     * captured when the fragment was built.
     */
    private val pagingStateLoadingView = PagingStateLoadingView(
        { invoiceListLayout?.progressView },
        { invoiceListLayout?.swipeRefreshLayout },
        emptyStateLayoutProvider = { invoiceListLayout?.emptyStateLayout }
    )

    // Clears the shown list before requesting a new one with the given params
    internal fun cleanLoading(params: SearchParams) {
        // Tied to the lifecycle, so the submission is dropped once the fragment is destroyed.
        adapter.submitData(lifecycle, PagingData.empty())
        getInvoiceListSubject.onNext(params)
    }

    internal lateinit var clientDetailSubject: Observable<AccountingDocumentsClientDetail>
    /**
     * Holds the latest params so refresh and the filter button can read them; it stays empty until
     * the first client detail arrives.
     */
    internal val searchParamsSubject = BehaviorSubject.create<SearchParams>()
    /**
     * One dialog instance is reused for every show, so its updateFilter callback set in
     * onViewCreated stays attached.
     */
    private val invoicesFilterDialogFragment = InvoicesAndSalesFilterDialogFragment()
    private var clientId: AccountingDocumentsClientId? = null
    private var clientName: String? = null

    /**
     * Does nothing until a client detail has set both fields. A null id starts a blank invoice,
     * and an id, as passed from clickDuplicate, starts a duplicate of that invoice.
     */
    internal fun openNewInvoice(invoiceId: AccountingDocumentsInvoiceId?) {
        if (clientId != null && clientName != null) {
            resultCreateInvoiceActivity.launch(
                EditInvoiceActivity.getIntent(
                    requireContext(),
                    false,
                    invoiceId,
                    NewInvoiceField(clientName!!, clientId!!.value)
                )
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new composite for each view, because a disposed CompositeDisposable at once disposes
        // anything later added to it.
        disposable = CompositeDisposable()
        val createdView = InvoiceListLayout()
        this.invoiceListLayout = createdView
        return createdView.createView(
            AnkoContext.create(
                requireContext(),
                this
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This also ends the searchParamsSubject subscription, so no reload reaches a view that is
        // gone.
        disposable.dispose()
        this.invoiceListLayout = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = (activity as AccountingClientActivity)

        clientDetailSubject = activity.clientDetail
        this.invoiceListLayout?.let { layout ->

            val footerAdapter = AccountingLoadStateAdapter { adapter.retry() }

            layout.invoiceListRecycler.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@InvoiceListFragment.adapter.withLoadStateFooter(footerAdapter)
            }
            pagingStateLoadingView.attachPagingDataAdapter(adapter)
            // A refresh asks the activity to reload the client detail and also reloads with the
            // current params directly. Calling cleanLoading here is needed because re-emitting
            // unchanged params would be filtered out by distinctUntilChanged below.
            disposable += layout.swipeRefreshLayout.refreshes()
                .subscribe {
                    val activity = (this@InvoiceListFragment.activity as AccountingClientActivity)
                    activity.clientID?.let {
                        activity.getClientDetailSubject.onNext(it)
                    }
                    searchParamsSubject.value?.let { cleanLoading(it) }
                }

            disposable += layout.invoiceSearchBox.filterButtonView.clicks()
                .subscribe {
                    invoicesFilterDialogFragment.showWithFilters(
                        searchParamsSubject.value?.filterParams ?: FilterParams(),
                        childFragmentManager
                    )
                }

            // Turns the dialog's FilterParams back into search box chips, adding a chip only for a
            // bound or flag that is set. For example, only sumFrom = 100 gives a single Sum(100,
            // null) chip.
            invoicesFilterDialogFragment.updateFilter = {
                layout.invoiceSearchBox.setFilter(
                    mutableListOf<InvoiceFilter>()
                        .apply {
                            if (it.dateFrom != null || it.dateTo != null) add(InvoiceFilter.Period(it.dateFrom, it.dateTo))
                            if (it.sumFrom != null || it.sumTo != null) add(InvoiceFilter.Sum(it.sumFrom, it.sumTo))
                            if (it.isPaid) add(InvoiceFilter.Paid)
                            if (it.isNotPaid) add(InvoiceFilter.NotPaid)
                            if (it.isPartially) add(InvoiceFilter.Partially)
                            // isTemplate is nullable, so it is compared to true and null adds no
                            // chip.
                            if (it.isTemplate == true) add(InvoiceFilter.Template)
                        }
                )
            }
            disposable += adapter.clickInvoiceClient.subscribe {
                resultDetailInvoiceActivity.launch(
                    DetailInvoiceActivity.getIntent(
                        requireContext(),
                        it.id,
                        TypeAlert.NONE
                    )
                )
            }
            disposable += adapter.clickDuplicate.subscribe {
                openNewInvoice(it.id)
            }
            disposable += layout.addFab.throttleClicks().subscribeBy {
                openNewInvoice(null)
            }

            // Hide the keyboard once the list is actually scrolled
            disposable += layout.invoiceListRecycler.scrollEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // dip(1) is one density-independent pixel in pixels; at density 3 that is 3,
                    // so a scroll with dy of 2 keeps the keyboard open.
                    if (abs(it.dy) > requireActivity().dip(1)) {
                        layout.invoiceSearchBox.hideKeyboard()
                    }
                }

            disposable += layout.invoiceSearchBox.changes
                .subscribe {
                    val search = it.first
                    val filters = it.second
                    val filterParams = FilterParams()
                    // Builds fresh FilterParams from the chips, so a filter with no chip keeps the
                    // FilterParams default.
                    filters.forEach { filter ->
                        when (filter) {
                            InvoiceFilter.Paid -> filterParams.isPaid = true
                            InvoiceFilter.NotPaid -> filterParams.isNotPaid = true
                            is InvoiceFilter.Period -> {
                                filterParams.dateFrom = filter.from
                                filterParams.dateTo = filter.to
                            }

                            InvoiceFilter.Partially -> filterParams.isPartially = true
                            is InvoiceFilter.Sum -> {
                                filterParams.sumFrom = filter.from
                                filterParams.sumTo = filter.to
                            }

                            InvoiceFilter.Template -> filterParams.isTemplate = true
                        }
                    }
                    // Ignored until a client detail has seeded the subject. copy keeps the client
                    // id and replaces only the search text and filters.
                    if (searchParamsSubject.hasValue()) searchParamsSubject.onNext(
                        searchParamsSubject.value!!.copy(
                            searchText = search,
                            filterParams = filterParams
                        )
                    )
                }

            val clientDetailDisposable = clientDetailSubject
                .doOnNext { detail ->
                    clientId = detail.identity
                    clientName = detail.name
                    layout.invoiceSearchBox.searchEditText.setText("")
                    // Built from the client identity alone, so every other field takes its default
                    // and the earlier search text and filters are dropped from the params.
                    val searchParams = SearchParams(detail.identity)
                    searchParamsSubject.onNext(searchParams)
                }
                .subscribe()
            disposable += clientDetailDisposable
        }

        // Subscribed outside the layout block, so it runs even without a layout.
        // distinctUntilChanged skips params equal to the last ones, so re-emitting the same search
        // and filters does not clear and reload the list.
        val disposableFragment = searchParamsSubject
            .distinctUntilChanged()
            .doOnNext {
                cleanLoading(it)
            }
            .subscribe()
        disposable += disposableFragment
    }

    override fun submitInvoiceList(data: PagingData<AccountingDocumentsInvoice>) {
        // Passing the lifecycle lets the adapter collect the pages only while the fragment is
        // alive.
        adapter.submitData(lifecycle, data)
    }
}
