/*
 * Shows a paged, searchable list of one client's accounting contracts. The client id comes from
 * the fragment arguments and becomes the first SearchParams value. Search-box changes replace that
 * value in a BehaviorSubject. Each distinct value, or an explicit reload, clears the adapter and
 * is emitted on getContractList, and paged results come back through submitContractList. Item,
 * duplicate and add-button clicks open ContractActivity for a result, and an OK result carrying a
 * true "updateKey" reloads the list with the current parameters.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList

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
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.datasource.ContractListDataSource
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.datasource.FilterParams
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.datasource.SearchParams
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.filter.ContractFilter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.filter.ContractFilterDialogFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contractList.views.ContractListAdapter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.contracts.ContractActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.view.AccountingLoadStateAdapter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.view.PagingStateLoadingView
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContract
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

class ContractListFragment : BaseFragment(), ContractListScreen {


    /**
     * Data sources are built per SearchParams through a factory. The presenter is provided in the
     * context of this fragment and receives that factory, so each emitted SearchParams can get its
     * own data source.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {
        bind<ContractListDataSource>() with factory { params: SearchParams ->
            ContractListDataSource(instance(), params)
        }
        bind<ScreenObserver>() with contexted<ContractListFragment>().provider {
            ContractListPresenter(context, factory(), instance())
        }
    }

    /**
     * Exists only between onCreateView and onDestroyView and is null otherwise. Every lambda that
     * reads it uses a safe call for that reason.
     */
    internal var contractListLayout: ContractListLayout? = null
    /**
     * Recreated in every onCreateView and disposed in onDestroyView, so all subscriptions end with
     * the view and not with the fragment.
     */
    private lateinit var disposable: CompositeDisposable

    /**
     * Created once per fragment, so it outlives view recreation. Each new view attaches this same
     * adapter.
     */
    internal val adapter: ContractListAdapter by lazy {
        ContractListAdapter()
    }
    private val getContractListSubject = PublishSubject.create<SearchParams>()
    override val getContractList: Observable<SearchParams> = getContractListSubject.hide()
    /**
     * The lambdas look up the current layout's views on each call, so after the view is destroyed
     * they return null instead of stale views.
     */
    private val pagingStateLoadingView = PagingStateLoadingView(
        { contractListLayout?.progressView },
        { contractListLayout?.swipeRefreshLayout },
        emptyStateLayoutProvider = { contractListLayout?.emptyStateLayout }
    )
    lateinit var clientId: AccountingDocumentsClientId
    /**
     * Holds the latest search parameters. Because a late subscriber receives the value set in
     * onCreate, the list starts loading as soon as the view subscribes.
     */
    private val searchParamsSubject = BehaviorSubject.create<SearchParams>()
    /**
     * A single dialog instance is kept and shown again each time the filter button is clicked.
     */
    private val contractFilterDialogFragment = ContractFilterDialogFragment()


    /**
     * Shared by all three ContractActivity launches. The list reloads only when the result is OK
     * and "updateKey" is true. Missing data or a missing extra counts as false.
     */
    internal val resultContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val result: Boolean = it.data?.getBooleanExtra("updateKey", false) ?: false

            if (result) {
                reloadList()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment cannot work without a "clientId" string argument and fails at creation if
        // it is absent.
        val id = arguments?.getString("clientId") ?: throw IllegalStateException()
        clientId = AccountingDocumentsClientId(id)

        // The initial parameters have no group, contract or search value and use default filter
        // parameters.
        val params = SearchParams(clientId, null, null, null, FilterParams())
        searchParamsSubject.onNext(params)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        disposable = CompositeDisposable()
        contractListLayout = ContractListLayout()
        return contractListLayout!!.createView(AnkoContext.create(requireContext(), this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable.dispose()
        contractListLayout = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Everything inside this block runs only when onCreateView has produced a layout.
        contractListLayout?.let { contractListLayout ->

            val loadStateAdapter = AccountingLoadStateAdapter { adapter.retry() }

            contractListLayout.contractListRecycler.layoutManager = LinearLayoutManager(requireContext())
            // The footer shows the paging load state, and its retry action calls the adapter's
            // retry.
            contractListLayout.contractListRecycler.adapter = adapter.withLoadStateFooter(loadStateAdapter)
            pagingStateLoadingView.attachPagingDataAdapter(adapter)

            // Pull-to-refresh reloads with the current parameters rather than building new ones.
            disposable.add(
                contractListLayout.swipeRefreshLayout
                    .refreshes()
                    .subscribe {
                        reloadList()
                    }
            )

            disposable.add(contractListLayout.contractSearchBox.filterButtonView
                .clicks()
                .subscribe {
                    // The dialog opens with the filter currently in use, or with defaults if there
                    // is none.
                    val filterParams =
                        searchParamsSubject.value?.filterParams
                            ?: FilterParams()
                    contractFilterDialogFragment.showWithFilters(filterParams, childFragmentManager)
                }
            )



            // Turns the dialog's chosen filter back into search-box chips. Only a non-null date
            // produces a Period chip, so a filter with no date clears the chips.
            contractFilterDialogFragment.updateFilter = { filter: FilterParams ->
                contractListLayout.contractSearchBox.setFilter(
                    listOfNotNull(
                        filter.date?.let { ContractFilter.Period(it) },


                        )
                )
            }

            disposable.add(
                contractListLayout.contractListRecycler.scrollEvents()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {

                        // Small jitter is ignored. At a density of 3, dip(1) is 3 px, so a dy of 2
                        // keeps the keyboard open while a dy of 4 hides it.
                        if (abs(it.dy) > requireActivity().dip(1)) {
                            contractListLayout.contractSearchBox.hideKeyboard()
                        }
                    }
            )


            disposable.add(contractListLayout.contractSearchBox.changes
                .subscribe {
                    with(it) {
                        // Filters are rebuilt from scratch on every change. Only Period chips are
                        // read, and if several are present the last one sets the date.
                        val filterParams = FilterParams()
                        second.forEach { filter ->
                            when (filter) {
                                is ContractFilter.Period -> {
                                    filterParams.date = filter.date
                                }
                            }
                        }
                        // The client, group and contract from the current value are kept. Only the
                        // pair's first element (fourth argument) and the rebuilt filter are
                        // replaced.
                        if (searchParamsSubject.hasValue()) {
                            val params = searchParamsSubject.value!!
                            searchParamsSubject.onNext(
                                SearchParams(
                                    params.clientId,
                                    params.groupId,
                                    params.contractId,
                                    first,
                                    filterParams
                                )
                            )
                        }
                    }
                }
            )

            // A duplicate opens a NEW contract seeded with the clicked item's identity, while a
            // row click opens that same item in DETAIL mode.
            disposable.add(
                adapter.clickDuplicate.subscribeBy(
                    onNext = {
                        resultContract.launch(
                            ContractActivity.newIntent(
                                requireContext(),
                                ContractActivity.Companion.ContractMode.NEW, it.identity, it.clientId, pickerMode = false
                            )
                        )
                    },
                )
            )
            disposable.add(
                adapter.clickItem.subscribeBy(
                    onNext = {
                        resultContract.launch(
                            ContractActivity.newIntent(
                                requireContext(),
                                ContractActivity.Companion.ContractMode.DETAIL, it.identity, it.clientId, pickerMode = false
                            )
                        )
                    }
                )
            )
            // The add button opens a NEW contract with no source identity for this fragment's
            // client.
            disposable.add(contractListLayout.addFab.throttleClicks().subscribeBy(
                onNext = {
                    resultContract.launch(
                        ContractActivity.newIntent(
                            requireContext(),
                            ContractActivity.Companion.ContractMode.NEW,
                            null,
                            clientId,
                            pickerMode = false
                        )
                    )
                }
            ))
        }
        // This subscription sits outside the layout block, so it runs whenever the view is
        // created. distinctUntilChanged stops identical parameters from reloading. A recreated
        // view starts a new subscription, which receives the current value again.
        disposable.add(
            searchParamsSubject
                .distinctUntilChanged()
                .doOnNext { cleanLoading(it) }
                .subscribe()
        )
    }


    /**
     * Also asks the hosting activity to refresh the client details, so the host must be an
     * AccountingClientActivity or the cast throws. The list then reloads with the current
     * parameters, which skips the distinct check used for search changes.
     */
    internal fun reloadList() {
        (activity as AccountingClientActivity).apply {
            clientID?.let { getClientDetailSubject.onNext(it) }
        }
        searchParamsSubject.value?.let {
            cleanLoading(it)
        }
    }

    private fun cleanLoading(it: SearchParams) {
        // The old rows are cleared before the new request is emitted, so results for earlier
        // parameters are not shown while the next page loads.
        adapter.submitData(lifecycle, PagingData.from<AccountingDocumentsContract>(listOf()))
        getContractListSubject.onNext(it)
    }

    override fun submitContractList(contractList: PagingData<AccountingDocumentsContract>) {
        // Submission is tied to the fragment's lifecycle, which matches the adapter's lifetime
        // rather than the view's.
        adapter.submitData(lifecycle, contractList)
    }


}
