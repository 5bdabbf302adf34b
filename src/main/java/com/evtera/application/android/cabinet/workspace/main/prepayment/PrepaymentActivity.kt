/*
 * Shows an organization's prepayment bills as two swipeable tabs and reloads them on
 * pull-to-refresh. The DI block binds a PrepaymentPresenter built with this screen as context.
 * Load requests go out through the loadPrepayment stream, and results come back through
 * displayPrepayment, which fills the two Compose states that the tab pages read. onCreate reads
 * the organization id and starting page from the intent, sets the Compose content, then emits the
 * first load request. The loadingView callback drives both the swipe indicator and the central
 * spinner.
 */
package com.evtera.application.android.cabinet.workspace.main.prepayment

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
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.android.cabinet.workspace.main.bIlls.BillsItem
import com.evtera.application.android.cabinet.workspace.main.bIlls.views.BillsLazyColumn
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingPrepayment
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.cabinet1c.R
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.swiperefresh.SwipeRefreshState
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.instance
import org.kodein.di.provider

class PrepaymentActivity : BaseActivity(), PrepaymentScreen {

    /**
     * The provider is contexted on PrepaymentScreen, so each lookup builds a new
     * PrepaymentPresenter from that context, an injected instance and the error handler of type
     * ALL.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {
        bind<ScreenObserver>() with contexted<PrepaymentScreen>().provider {
            PrepaymentPresenter(context, instance(), instance(ErrorHandlerModule.ErrorHandlerType.ALL))
        }
    }

    /**
     * Assigned in onCreate from the intent. The refresh handler reuses it, so reading it before
     * onCreate would throw UninitializedPropertyAccessException.
     */
    private lateinit var organizationId: OrganizationId
    /**
     * Its ordinal becomes the pager's starting index into tabs, so ordinal 0 opens Credit and
     * ordinal 1 opens Debit.
     */
    private lateinit var initialPageType: PrepaymentPageType

    /**
     * Created in onCreate and disposed in onDestroy.
     */
    private lateinit var disposable: CompositeDisposable

    /**
     * A PublishSubject delivers only to observers subscribed at the moment of onNext and drops
     * emissions made while no one listens.
     */
    private val loadPrepaymentSubject = PublishSubject.create<OrganizationId>()
    /**
     * hide() exposes the stream without letting observers cast it back to a subject and emit into
     * it.
     */
    override val loadPrepayment = loadPrepaymentSubject.hide()

    /**
     * This order fixes the page indexes: Credit is page 0 and Debit is page 1.
     */
    private val tabs = listOf(PrepaymentTab.Credit, PrepaymentTab.Debit)
    private val swipeRefreshState = SwipeRefreshState(isRefreshing = false)
    private val progressBarState = ProgressBarState()

    // While a pull-to-refresh is running, the central progress bar is not shown for a new load
    override val loadingView = LoadingStatableView { isLoading ->
        if (swipeRefreshState?.isRefreshing != true || !isLoading) {
            // Example: during a refresh, a new load with isLoading=true fails the check and leaves
            // the spinner alone. Later, isLoading=false passes it and sets progress to false.
            progressBarState?.isProgress = isLoading
        }
        // Whenever a load ends, both indicators are cleared, whether it was started by
        // pull-to-refresh or by onCreate.
        if (!isLoading) {
            swipeRefreshState?.isRefreshing = false
            progressBarState?.isProgress = false
        }
    }

    /**
     * Lays out a top bar with a back button, a swipe-refresh area holding the tab row and pages,
     * and a spinner centred over them while progressBarState reports progress.
     */
    @OptIn(ExperimentalPagerApi::class)
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    fun PrepaymentLayout() {
        AppTheme {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                Scaffold(
                    topBar = {
                        CenterTopAppBar(
                            title = stringResource(id = R.string.main_workspace_report),
                            navigationIcon = {
                                BackButton {
                                    onBackPressed()
                                }
                            },
                            elevation = Elevation.Value(0),
                        )
                    }, content = {
                        PrimarySwipeRefresh(
                            state = swipeRefreshState,
                            modifier = Modifier.fillMaxSize(),
                            onRefresh = {
                                swipeRefreshState.isRefreshing = true
                                loadPrepaymentSubject.onNext(organizationId)
                            }
                        ) {
                            // remember keeps one PagerState across recompositions, so a reload
                            // does not jump back to the initial page.
                            val pagerState = remember { PagerState(initialPageType.ordinal) }
                            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                                Tabs(
                                    tabs = tabs,
                                    pagerState = pagerState,
                                    titleProvider = {
                                        stringResource(
                                            when (it) {
                                                PrepaymentTab.Debit -> {
                                                    R.string.accounts_we_owe
                                                }
                                                PrepaymentTab.Credit -> {
                                                    R.string.accounts_we_must
                                                }
                                            }
                                        )
                                    }
                                )
                                // Until `displayPrepayment` fills a list, the page shows no
                                // bills.
                                TabsContent(
                                    tabs = tabs,
                                    pagerState = pagerState,
                                    pageProvider = {
                                        val prepayment = when (it) {
                                            // Reading .value here makes the page recompose when
                                            // displayPrepayment replaces the list.
                                            PrepaymentTab.Debit -> debitListState.value
                                            PrepaymentTab.Credit -> creditListState.value
                                        }
                                        prepayment?.let { prepayment ->
                                            if (prepayment.isEmpty() && !progressBarState.isProgress) {
                                                // The empty-state layout appears only for a loaded
                                                // but empty list while no load runs. BillsLazyColumn
                                                // is still composed below it with that empty list.
                                                DefaultStateLayout(
                                                    icon = R.drawable.ic_empty_state_document,
                                                    textColor = colorResource(R.color.grey),
                                                    textRes = R.string.accounts_empty_debts
                                                )
                                            }
                                            BillsLazyColumn(prepayment)
                                        }
                                    }
                                )
                            }
                            // The spinner is aligned by the enclosing Box scope, so it draws over
                            // the tab column rather than beneath it.
                            if (progressBarState.isProgress) { CircularProgressIndicator(modifier = Modifier.align(Alignment.Center)) }
                        }
                    })
            }
        }
    }

    /**
     * Being sealed with exactly two objects makes the when expressions over tabs exhaustive
     * without an else branch.
     */
    sealed class PrepaymentTab : TabItem {
        object Credit : PrepaymentTab()
        object Debit : PrepaymentTab()
    }

    /**
     * A null value means nothing has been received yet, while an empty list means a load returned
     * no bills. The page distinguishes the two cases.
     */
    private val creditListState: MutableState<PersistentList<BillsItem>?> = mutableStateOf(null)
    private val debitListState: MutableState<PersistentList<BillsItem>?> = mutableStateOf(null)

    override fun displayPrepayment(prepayment: AccountingPrepayment) {
        // Each map entry becomes one BillsItem with the key first, null second and the value
        // third, in the map's iteration order. For example, a debit map with two entries yields a
        // two-item list.
        debitListState.value = prepayment.debit.map { BillsItem(it.key, null, it.value) }.toPersistentList()
        creditListState.value = prepayment.credit.map { BillsItem(it.key, null, it.value) }.toPersistentList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra throws an IllegalStateException with no message before any content is
        // set.
        organizationId = OrganizationId(intent.getStringExtra("organizationId") ?: throw IllegalStateException())
        // The as? cast makes a missing extra and one of another type fail the same way.
        initialPageType = intent.getSerializableExtra("INITIAL_PAGE_TYPE_EXTRA") as? PrepaymentPageType
            ?: throw IllegalStateException()

        // Both fields are assigned before this call because the layout reads initialPageType for
        // the pager and organizationId on refresh.
        setContent {
            PrepaymentLayout()
        }

        disposable = CompositeDisposable()
        // This first request reaches only observers already subscribed to loadPrepayment at this
        // point.
        loadPrepaymentSubject.onNext(organizationId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposal runs after super.onDestroy.
        disposable.dispose()
    }
}
