/*
 * Shows a paged list of accounting clients, either at the top level or inside one group, with a
 * search box, debt filters, pull-to-refresh and ways to add a client. Search text and filter chips
 * are turned into SearchParams and pushed into searchParamsSubject. Each new value clears the list
 * and emits the group id and params on getClientList for the presenter, which sends PagingData
 * back through submitClientList. Tapping a group opens another instance of this activity for that
 * group, and tapping a client opens the client screen. Every subscription lives in a
 * CompositeDisposable that is created in onCreate and disposed in onDestroy.
 */
package com.evtera.application.android.cabinet.workspace.accountingDocuments.clients

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.android.cabinet.core.throttleClicks
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.android.cabinet.workspace.accountingDocuments.client.AccountingClientActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.clients.clientsFilter.ClientsFilter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.clients.clientsFilter.ClientsFilterDialogFragment
import com.evtera.application.android.cabinet.workspace.accountingDocuments.clients.datasource.AccountingClientsDataSource
import com.evtera.application.android.cabinet.workspace.accountingDocuments.clients.datasource.DataSourceArgument
import com.evtera.application.android.cabinet.workspace.accountingDocuments.clients.datasource.FilterParams
import com.evtera.application.android.cabinet.workspace.accountingDocuments.clients.datasource.SearchParams
import com.evtera.application.android.cabinet.workspace.accountingDocuments.clients.views.AccountingClientsAdapter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.newClient.AccountingNewClientActivity
import com.evtera.application.android.cabinet.workspace.accountingDocuments.view.AccountingLoadStateAdapter
import com.evtera.application.android.cabinet.workspace.accountingDocuments.view.PagingStateLoadingView
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.cabinet1c.R
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import com.jakewharton.rxbinding4.recyclerview.RecyclerViewScrollEvent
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
import org.jetbrains.anko.dip
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.setContentView
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.provider

class AccountingClientsActivity : BaseActivity(), AccountingClientsScreen {

    /**
     * Binds a data source factory keyed by DataSourceArgument, which supplies groupId and
     * searchParams. The presenter gets factory() rather than a single instance, so it can build a
     * data source for each argument it is given.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {
        bind<AccountingClientsDataSource>() with contexted<AccountingClientsActivity>().factory { dataSourceArgument: DataSourceArgument ->
            AccountingClientsDataSource(
                getClientListInteractor = instance(),
                groupId = dataSourceArgument.groupId,
                searchParams = dataSourceArgument.searchParams,
            )
        }
        bind<ScreenObserver>() with contexted<AccountingClientsScreen>().provider {
            AccountingClientsPresenter(
                screen = context,
                dataSourceProvider = factory(),
                errorHandler = instance(
                    tag = ErrorHandlerModule.ErrorHandlerType.ALL,
                ),
            )
        }
    }

    /**
     * Stays null for the top-level list. Otherwise it comes from the GROUP_ID_KEY extra, and it
     * decides the back transition, the group sent to the new-client screen and the first half of
     * each getClientList emission.
     */
    private var groupId: AccountingDocumentsClientId? = null

    private val messageService: MessageService by instance()

    private val clientListLayout by lazy { AccountingClientsLayout() }
    private val adapter by lazy { AccountingClientsAdapter() }

    /**
     * A PublishSubject, so only emissions made after the presenter subscribes reach it. It is fed
     * only by loadWithFilter, and hide() exposes it as a plain Observable.
     */
    private val getClientListSubject = PublishSubject.create<Pair<AccountingDocumentsClientId?, SearchParams>>()
    override val getClientList: Observable<Pair<AccountingDocumentsClientId?, SearchParams>> = getClientListSubject.hide()

    /**
     * The default value keeps value non-null at all times, which the !! in loadWithFilter relies
     * on. Both debt flags start false, meaning no filter.
     */
    private val searchParamsSubject = BehaviorSubject.createDefault(
        SearchParams(
            searchText = null,
            filterParams = FilterParams(hasDebt = false, notHasDebt = false),
        )
    )

    /**
     * One dialog instance per activity, reused for every press of the filter button.
     */
    private val clientsFilterDialog = ClientsFilterDialogFragment()

    private lateinit var disposable: CompositeDisposable

    /**
     * The views are passed as lambdas so the lazy layout is read only when the loading view needs
     * it, after setContentView has run, and not while this field is constructed.
     */
    private val pagingStateLoadingView = PagingStateLoadingView(
        progressViewProvider = {
            clientListLayout.progressView
        },
        swipeRefreshLayoutProvider = {
            clientListLayout.swipeRefreshLayout
        },
        emptyStateViewProvider = {
            clientListLayout.emptyStateLayout
        },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any disposable.add below, because the field is lateinit.
        disposable = CompositeDisposable()
        clientListLayout.setContentView(this)

        val groupName = intent.getStringExtra(GROUP_NAME_KEY)
        val groupIdString = intent.getStringExtra(GROUP_ID_KEY)
        // Built only when the extra is present, so a launch without GROUP_ID_KEY gives the
        // top-level list.
        groupId = groupIdString?.let { AccountingDocumentsClientId(value = groupIdString) }
        setSupportActionBar(clientListLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        groupName?.let { clientListLayout.toolbar.title = it }

        // The footer's retry button re-runs the failed page load through the adapter.
        val adapterFooter = AccountingLoadStateAdapter { adapter.retry() }
        // Lets the loading view drive the progress, swipe-refresh and empty-state views from the
        // adapter's load states.
        pagingStateLoadingView.attachPagingDataAdapter(adapter)
        clientListLayout.clientsList.layoutManager = LinearLayoutManager(this)
        clientListLayout.clientsList.adapter = adapter.withLoadStateFooter(footer = adapterFooter)

        disposable.add(
            clientListLayout.accountingSearchBox.filterButtonView.clicks().subscribe {
                // Opens the dialog with the current filter flags. The fallback applies only if the
                // subject had no value, which its default rules out.
                clientsFilterDialog.showWithFilters(
                    params = searchParamsSubject.value?.filterParams
                        ?: FilterParams(hasDebt = false, notHasDebt = false),
                    manager = supportFragmentManager,
                )
            }
        )

        // Converts the dialog's chosen FilterParams into chips on the search box. For example,
        // hasDebt = true and notHasDebt = false gives [HasDebtFilter], and both false gives an
        // empty list.
        clientsFilterDialog.updateFilter = {
            clientListLayout.accountingSearchBox.setFilter(
                arrayListOf<ClientsFilter>().apply {
                    if (it.hasDebt) add(ClientsFilter.HasDebtFilter)
                    if (it.notHasDebt) add(ClientsFilter.NotHasDebtFilter)
                }
            )
        }

        // Hides the keyboard once a scroll step moves more than 1dp vertically in either
        // direction, so tiny jitters are ignored.
        disposable.add(
            clientListLayout.clientsList
                .scrollEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event: RecyclerViewScrollEvent ->
                    if (abs(event.dy) > dip(1)) {
                        clientListLayout.accountingSearchBox.hideKeyboard()
                    }
                }
        )

        // Folds the chip list into FilterParams, starting from both flags false.
        // [NotHasDebtFilter, HasDebtFilter] gives (true, true), an empty list gives (false,
        // false), and a repeated chip only sets the same flag again.
        disposable.add(
            clientListLayout.accountingSearchBox.changes
                .subscribe { (searchString, filtersList) ->
                    val filterParams = filtersList.fold(FilterParams(hasDebt = false, notHasDebt = false)) { filterParams, filter ->
                        when (filter) {
                            is ClientsFilter.NotHasDebtFilter -> FilterParams(
                                hasDebt = filterParams.hasDebt,
                                notHasDebt = true,
                            )
                            is ClientsFilter.HasDebtFilter -> FilterParams(
                                hasDebt = true,
                                notHasDebt = filterParams.notHasDebt,
                            )
                        }
                    }
                    // A new value here triggers loadWithFilter through the subscription below.
                    searchParamsSubject.onNext(
                        SearchParams(
                            searchText = searchString,
                            filterParams = filterParams,
                        )
                    )
                }
        )

        disposable.add(
            searchParamsSubject.subscribe {
                // BehaviorSubject replays its current value on subscribe, so this runs once at
                // once and then on every later search or filter change.
                loadWithFilter()
            }
        )

        // Opens a nested instance of this screen for the tapped group, passing its id and name
        // under the keys read in onCreate, without an opening animation.
        disposable.add(
            adapter.clickGroup.subscribeBy(
                onNext = { item: AccountingClientItem.GroupItem ->
                    val intent = intentFor<AccountingClientsActivity>(
                        GROUP_ID_KEY to item.id.value,
                        GROUP_NAME_KEY to item.name,
                    )
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_NO_ANIMATION
                    )
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_NO_ANIMATION
                    )
                    startActivity(intent)
                }
            )
        )

        // Uses the same extra keys as the launch made after a client is created in
        // resultAccountingNewClientActivity.
        disposable.add(
            adapter.clickClient.subscribeBy(
                onNext = { item: AccountingClientItem.ClientItem ->
                    startActivity(
                        intentFor<AccountingClientActivity>(
                            "clientID" to item.id.value,
                            "clientINN" to item.inn,
                            "clientName" to item.name,
                        )
                    )
                }
            )
        )

        // Pull-to-refresh reloads the current group with the current search params.
        disposable.add(
            clientListLayout.swipeRefreshLayout.refreshes().subscribeBy(
                onNext = {
                    loadWithFilter()
                }
            )
        )

        // The empty-state button opens the same add screen as the toolbar menu item.
        disposable.add(
            clientListLayout.emptyStateLayout.buttonView.throttleClicks().subscribeBy(
                onNext = {
                    openAddClientScreen()
                }
            )
        )

        // Requests the first page with the initial params.
        loadWithFilter()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.accounting_add_client, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Only clientAddMenu is handled here; every other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.clientAddMenu -> {
            openAddClientScreen()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * The Up arrow goes through onBackPressed, so the keyboard hiding and the transition override
     * also apply to it.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // hide the soft keyboard before leaving the screen
        currentFocus?.let { currentFocusNotNull ->
            (getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(currentFocusNotNull.windowToken, 0)
        }

        super.onBackPressed()
        // Nested group screens close with no animation, matching the NO_ANIMATION flag used to
        // open them; the top-level screen keeps the default transition.
        if (groupId != null) overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops all subscriptions made in onCreate, so no click or scroll event reaches this
        // activity after it is destroyed.
        disposable.dispose()
    }

    private fun openAddClientScreen() {
        // This is null on the top-level list, so the new-client screen then gets no group.
        val groupIdValue = groupId?.value
        resultAccountingNewClientActivity.launch(
            intentFor<AccountingNewClientActivity>(
                "isSelectionMode" to false,
                "groupId" to groupIdValue,
            )
        )
    }

    /**
     * The lifecycle-based submitData lets the adapter collect the data tied to this activity's
     * lifecycle.
     */
    override fun submitClientList(clients: PagingData<AccountingClientItem>) {
        adapter.submitData(
            lifecycle = lifecycle,
            pagingData = clients,
        )
    }

    /**
     * Registered in a property initializer, so it exists before the activity starts, as the result
     * API requires. A cancelled result does nothing.
     */
    private val resultAccountingNewClientActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val clientId = result.data?.getStringExtra("CLIENT_ID_KEY")?.let { AccountingDocumentsClientId(it) }
            val clientInn = result.data?.getStringExtra("CLIENT_INN_KEY")
            val clientName = result.data?.getStringExtra("CLIENT_NAME_KEY")
            when {
                // When the new-client screen returns the new client's id, INN and name, that
                // client opens straight away.
                clientId != null && clientInn != null && clientName != null -> {
                    startActivity(
                        intentFor<AccountingClientActivity>(
                            "clientID" to clientId.value,
                            "clientINN" to clientInn,
                            "clientName" to clientName,
                        )
                    )

                }
                else -> {
                    // If any of the three extras is missing, a confirmation is shown and the list
                    // reloads so the new client can appear.
                    messageService.showInfoMessage(
                        resource = R.string.accounting_added_client,
                    )
                    loadWithFilter()
                }
            }
        }
    }

    private fun loadWithFilter() {
        // Clears the current rows first, so stale results are not shown while the presenter loads
        // the new ones.
        submitClientList(PagingData.empty())
        // Pairs the group with the latest params. The !! holds because searchParamsSubject was
        // created with a default value.
        getClientListSubject.onNext(groupId to searchParamsSubject.value!!)
    }

    companion object {

        /**
         * Extra keys that are read in onCreate and written when a group is opened, so both sides
         * must stay the same.
         */
        private const val GROUP_NAME_KEY = "groupNameKey"

        private const val GROUP_ID_KEY = "groupIdKey"
    }

}
