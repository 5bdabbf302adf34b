/*
 * Shows the invoices of one organization for a customer or vendor type, split into three swipeable
 * tabs: overdue debt, debt and unpaid bills. onCreate reads the intent extras, sets the Compose
 * content and sends the first load request through loadInvoicesSubject, which is exposed read-only
 * as loadInvoices. displayInvoices fills three Compose states, one per tab, and loadingView
 * switches the progress indicator and the pull-to-refresh spinner. InvoicesLayout reads the
 * lateinit fields, so they must be assigned before setContent runs.
 */
package com.evtera.application.android.cabinet.workspace.main.invoces

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.core.composeUI.BackButton
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.DefaultStateLayout
import com.evtera.application.android.cabinet.core.composeUI.Elevation
import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.core.composeUI.TabItem
import com.evtera.application.android.cabinet.core.composeUI.Tabs
import com.evtera.application.android.cabinet.core.composeUI.TabsContent
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.android.cabinet.workspace.main.bIlls.BillsItem
import com.evtera.application.android.cabinet.workspace.main.bIlls.views.BillsLazyColumn
import com.evtera.application.android.cabinet.workspace.main.invoces.args.InvoicesArgs
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingInvoiceType
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingInvoices
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.cabinet1c.R
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.swiperefresh.SwipeRefreshState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.instance
import org.kodein.di.provider

class InvoicesActivity : BaseActivity(), InvoicesScreen {

    /**
     * Created in onCreate after setContent and disposed in onDestroy.
     */
    private lateinit var disposable: CompositeDisposable
    /**
     * These three are set only in onCreate from intent extras, and InvoicesLayout reads them, so
     * reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var type: AccountingInvoiceType
    private lateinit var organizationId: OrganizationId
    private lateinit var initialPageType: InvoicesPageType

    /**
     * The provider builds a new InvoicesPresenter each time a ScreenObserver is retrieved for an
     * InvoicesScreen context, and passes that context in as the screen; the error handler is the
     * instance tagged ALL.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {
        bind<ScreenObserver>() with contexted<InvoicesScreen>().provider {
            val presenter = InvoicesPresenter(
                screen = context,
                getInvoicesInteractor = instance(),
                errorHandler = instance(tag = ErrorHandlerModule.ErrorHandlerType.ALL)
            )

            return@provider presenter
        }
    }

    /**
     * A PublishSubject does not replay, so each request reaches only the subscribers present when
     * it is emitted.
     */
    private val loadInvoicesSubject = PublishSubject.create<InvoicesArgs>()
    /**
     * hide() hands out a plain Observable, so outside code can't cast it back and push requests
     * itself.
     */
    override val loadInvoices: Observable<InvoicesArgs> = loadInvoicesSubject.hide()

    /**
     * The position in this list is the pager page index, and the pager starts at
     * initialPageType.ordinal, so InvoicesPageType must declare its values in this same order.
     */
    private val tabs = listOf(InvoiceTab.OverdueDebt, InvoiceTab.Debt, InvoiceTab.Bill)
    private val swipeRefreshState = SwipeRefreshState(isRefreshing = false)
    private val progressBarState = ProgressBarState()
    /**
     * While a pull-to-refresh is running, a progress=true signal does not turn on the progress
     * bar, so only the swipe spinner shows; for example, isRefreshing=true and progress=true makes
     * the condition false or false, so it is skipped. Any progress=false clears both indicators.
     */
    override val loadingView: StatableView<Any> = LoadingStatableView { progress ->
        if (swipeRefreshState.isRefreshing.not() || progress.not()) progressBarState.isProgress = progress
        if (progress.not()) {
            swipeRefreshState.isRefreshing = false
            progressBarState.isProgress = false
        }
    }

    /**
     * Null means no data has arrived yet and the tab stays blank, while an empty list means loaded
     * with no items.
     */
    private val overdueDebtListState: MutableState<PersistentList<BillsItem>?> = mutableStateOf(null)
    private val debtListState: MutableState<PersistentList<BillsItem>?> = mutableStateOf(null)
    private val billListState: MutableState<PersistentList<BillsItem>?> = mutableStateOf(null)

    /**
     * Being sealed, this lets the when expressions over tabs below stay exhaustive without an else
     * branch.
     */
    sealed class InvoiceTab : TabItem {
        object OverdueDebt : InvoiceTab()
        object Debt : InvoiceTab()
        object Bill : InvoiceTab()
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    fun InvoicesLayout() {
        AppTheme {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Pulling to refresh marks the swipe state as refreshing and emits the same
                // arguments as the first load in onCreate; loadingView later resets the flag.
                Scaffold(
                    topBar = {
                        CenterTopAppBar(
                            title = stringResource(
                                id = (when (type) {
                                    AccountingInvoiceType.CUSTOMER -> R.string.accounts_customer
                                    AccountingInvoiceType.VENDOR -> R.string.accounts_supplier
                                })
                            ),
                            navigationIcon = {
                                BackButton(onClick = { onBackPressed() })
                            },
                            elevation = Elevation.Value(0)
                        )
                    },
                    content = {
                        PrimarySwipeRefresh(
                            state = swipeRefreshState,
                            modifier = Modifier.fillMaxSize(),
                            onRefresh = {
                                swipeRefreshState.isRefreshing = true
                                loadInvoicesSubject.onNext(
                                    InvoicesArgs(organizationId = organizationId, invoiceType = type)
                                )
                            }
                        ) {
                            // Remembered across recompositions, starting from the requested page
                            val pagerState = remember { PagerState(initialPageType.ordinal) }
                            // Tabs and pager share one PagerState, so tapping a tab and swiping
                            // pages stay in step.
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Tab labels come from the tab, and only the Debt label also
                                // depends on whether the screen shows customers or vendors.
                                Tabs(
                                    tabs = tabs,
                                    pagerState = pagerState,
                                ) { tab ->
                                    stringResource(id = (when (tab) {
                                        InvoiceTab.Bill -> R.string.accounts_unpaid_bills
                                        InvoiceTab.Debt -> when (type) {
                                            AccountingInvoiceType.CUSTOMER -> R.string.accounts_customer_debt_title
                                            AccountingInvoiceType.VENDOR -> R.string.accounts_supplier_debt
                                        }
                                        InvoiceTab.OverdueDebt -> R.string.accounts_overdue
                                    }))
                                }

                                // Each page reads its own state, so displayInvoices updating a
                                // list recomposes the page that shows it.
                                TabsContent(tabs = tabs, pagerState = pagerState) { page ->
                                    val invoices = when (page) {
                                        InvoiceTab.Bill -> billListState.value
                                        InvoiceTab.Debt -> debtListState.value
                                        InvoiceTab.OverdueDebt -> overdueDebtListState.value
                                    }
                                    // Before the first displayInvoices call the page renders
                                    // nothing.
                                    if (invoices == null) {
                                    } else {
                                        // The empty-state layout is held back while a request is
                                        // in progress, so it appears only once loading has
                                        // finished.
                                        if (invoices.isEmpty() && !progressBarState.isProgress) {
                                            val emptyDescription = when (page) {
                                                InvoiceTab.Bill -> R.string.accounts_empty_bills
                                                InvoiceTab.Debt -> when (type) {
                                                    AccountingInvoiceType.CUSTOMER -> R.string.accounts_empty_debt_customer
                                                    AccountingInvoiceType.VENDOR -> R.string.accounts_empty_debt_vendor
                                                }
                                                InvoiceTab.OverdueDebt -> R.string.accounts_empty_overdue_debts
                                            }
                                            // The empty icon depends only on the invoice type, not
                                            // on the tab.
                                            val iconEmpty = when (type) {
                                                AccountingInvoiceType.CUSTOMER -> R.drawable.ic_empty_customer
                                                AccountingInvoiceType.VENDOR -> R.drawable.ic_empty_vendor
                                            }

                                            DefaultStateLayout(
                                                icon = iconEmpty,
                                                color = colorResource(id = R.color.grey),
                                                textRes = emptyDescription
                                            )
                                        }

                                        // This also runs beneath the empty-state layout, with an
                                        // empty list.
                                        BillsLazyColumn(list = invoices)
                                    }
                                }
                            }

                            // Drawn after the Column, so it sits centred on top of the tab
                            // content.
                            if (progressBarState.isProgress) {
                                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Each list is rebuilt from scratch, which replaces the value of its state and triggers a
     * recomposition. Only bills keep a caption as subtitle; debt and overdue items get a null
     * subtitle. For example, a bill with key K, caption C and value V becomes BillsItem(title = K,
     * subtitle = C, value = V).
     */
    override fun displayInvoices(invoices: AccountingInvoices) {
        billListState.value = invoices.bills.map {
            BillsItem(
                title = it.key,
                subtitle = it.caption,
                value = it.value
            )
        }.toPersistentList()
        debtListState.value = invoices.debt.map {
            BillsItem(
                title = it.key,
                subtitle = null,
                value = it.value
            )
        }.toPersistentList()
        overdueDebtListState.value = invoices.overdue.map {
            BillsItem(
                title = it.key,
                subtitle = null,
                value = it.value
            )
        }.toPersistentList()
    }

    /**
     * The type, organization id and initial page extras are all required; a missing or wrongly
     * typed extra throws IllegalStateException before any UI is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast is safe-cast, so a value of another Serializable type counts as missing, not as
        // a ClassCastException.
        type = intent.getSerializableExtra(ACCOUNTING_INVOICES_TYPE_EXTRA) as? AccountingInvoiceType
            ?: throw IllegalStateException()
        // The id is read as a String and wrapped; a missing string throws IllegalStateException.
        organizationId = OrganizationId(intent.getStringExtra(ORGANIZATION_ID_KEY) ?: throw IllegalStateException())
        initialPageType = intent.getSerializableExtra(INITIAL_PAGE_TYPE_EXTRA) as? InvoicesPageType
            ?: throw IllegalStateException()

        // Placed after all three lateinit fields are assigned, because the layout reads type and
        // initialPageType.
        setContent {
            InvoicesLayout()
        }

        disposable = CompositeDisposable()

        // First load request; later ones come only from pull-to-refresh.
        loadInvoicesSubject.onNext(InvoicesArgs(organizationId = organizationId, invoiceType = type))
    }

    /**
     * The disposable is created in onCreate, which runs before onDestroy, so the lateinit field is
     * assigned by this point.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    /**
     * Callers must put the invoice type and the initial page as Serializable extras and the
     * organization id as a String under these keys.
     */
    companion object {
        const val ACCOUNTING_INVOICES_TYPE_EXTRA = "ACCOUNTING_INVOICES_TYPE_EXTRA"
        const val ORGANIZATION_ID_KEY = "organizationId"
        const val INITIAL_PAGE_TYPE_EXTRA = "INITIAL_PAGE_TYPE_EXTRA"
    }
}
