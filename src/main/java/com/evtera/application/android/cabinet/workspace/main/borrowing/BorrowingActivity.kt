/*
 * Shows one organization's borrowings in two swipeable tabs, debt and loans, with pull-to-refresh.
 * onCreate reads the organization id and starting tab from the intent, sets the Compose layout,
 * then emits the id on loadBorrowingSubject. Observers read that subject through loadBorrowing;
 * the presenter bound in dependencies is given this screen as its context. Results come back
 * through displayBorrowing, which fills two Compose state holders that the pager pages read.
 * loadingView, the swipe state and the progress state together decide whether the centre spinner,
 * the refresh indicator or neither is shown.
 */
package com.evtera.application.android.cabinet.workspace.main.borrowing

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
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.android.cabinet.workspace.main.bIlls.BillsItem
import com.evtera.application.android.cabinet.workspace.main.bIlls.views.BillsLazyColumn
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingBorrowing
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

class BorrowingActivity : BaseActivity(), BorrowingScreen {


    lateinit var disposable: CompositeDisposable

    val loadBorrowingSubject: PublishSubject<OrganizationId> = PublishSubject.create()
    /**
     * hide() hands out a plain Observable, so observers can read requests but cannot push new ones
     * into the subject.
     */
    override val loadBorrowing = loadBorrowingSubject.hide()

    // The progress bar is not shown while a pull-to-refresh is already running
    override val loadingView: StatableView<Any> = LoadingStatableView { isLoading: Boolean ->
        if (swipeRefreshState?.isRefreshing != true || !isLoading) {
            // Example: during a pull-to-refresh, isRefreshing is true, so a loading=true signal is
            // skipped and only the refresh indicator spins.
            progressBarState?.isProgress = isLoading
        }
        // When loading ends, both indicators are cleared no matter which one was showing.
        if (!isLoading) {
            swipeRefreshState?.isRefreshing = false
            progressBarState?.isProgress = false
        }
    }
    /**
     * Each time a ScreenObserver is requested with a BorrowingScreen context, a new
     * BorrowingPresenter is built for that screen, with the error handler tagged ALL.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {
        bind<ScreenObserver>().with(
            contexted<BorrowingScreen>().provider {
                BorrowingPresenter(
                    screen = context,
                    getBorrowingInteractor = instance(),
                    errorHandler = instance(tag = ErrorHandlerModule.ErrorHandlerType.ALL)
                )
            })
    }

    /**
     * Both lateinit fields are set in onCreate before setContent, so the layout can read them
     * safely; reading them any earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var organizationId: OrganizationId
    private lateinit var initialPageType: BorrowingPageType


    /**
     * The pager's first page is initialPageType.ordinal, used as an index into this list, so
     * ordinal 0 opens Debt and 1 opens Loan.
     */
    private val tabs = listOf(BorrowingTab.Debt, BorrowingTab.Loan)
    private val swipeRefreshState = SwipeRefreshState(isRefreshing = false)
    private val progressBarState = ProgressBarState()

    /**
     * null means nothing has been loaded yet, and that page stays blank; an empty list means the
     * data loaded and has no entries.
     */
    private val debtListState = mutableStateOf<PersistentList<BillsItem>?>(null)
    private val loanListState = mutableStateOf<PersistentList<BillsItem>?>(null)

    /**
     * Being sealed lets every `when` over the tabs cover Debt and Loan without an else branch.
     */
    sealed class BorrowingTab : TabItem {

        object Debt : BorrowingTab()
        object Loan : BorrowingTab()
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    private fun BorrowingLayout() {
        AppTheme {
            Box(Modifier.fillMaxSize()) {
                // onRefresh sets isRefreshing before it emits, so loadingView sees the refresh
                // running and keeps the centre spinner hidden.
                Scaffold(
                    topBar = {
                        CenterTopAppBar(
                            title = stringResource(id = R.string.main_workspace_credit_title),
                            elevation = Elevation.Value(0),
                            navigationIcon = {
                                BackButton {
                                    onBackPressed()
                                }
                            },
                        )
                    }, content = {
                        PrimarySwipeRefresh(
                            modifier = Modifier.fillMaxSize(),
                            state = swipeRefreshState,
                            onRefresh = {
                                swipeRefreshState.isRefreshing = true
                                loadBorrowingSubject.onNext(organizationId)
                            },
                        ) {
                            // remember keeps the pager position across recompositions, so the
                            // initial page is applied only on the first composition.
                            val pagerState = remember { PagerState(currentPage = initialPageType.ordinal) }
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Tabs(
                                    tabs = tabs,
                                    pagerState = pagerState,
                                    titleProvider = {
                                        stringResource(
                                            id = when (it) {
                                                BorrowingTab.Debt -> R.string.accounts_debt
                                                BorrowingTab.Loan -> R.string.accounts_loans
                                            }
                                        )
                                    }
                                )
                                TabsContent(
                                    tabs, pagerState,
                                    pageProvider = {
                                        val list = when (it) {
                                            // The state values are read inside composition, so
                                            // each page recomposes when displayBorrowing replaces
                                            // its list.
                                            BorrowingTab.Debt -> debtListState.value
                                            BorrowingTab.Loan -> loanListState.value
                                        }
                                        when (list) {
                                            null -> {
                                            }
                                            else -> {
                                                // The empty-state message is held back while
                                                // loading, so an empty list does not flash "no data"
                                                // before the results arrive.
                                                if (list.isEmpty() && !progressBarState.isProgress) {
                                                    DefaultStateLayout(
                                                        icon = R.drawable.ic_empty_credit,
                                                        color = colorResource(id = R.color.grey),
                                                        textRes = when (it) {
                                                            BorrowingTab.Debt -> {
                                                                R.string.accounts_empty_debt
                                                            }

                                                            BorrowingTab.Loan -> {
                                                                R.string.accounts_empty_loan
                                                            }
                                                        }
                                                    )
                                                }

                                                // The list is composed on both paths, including
                                                // right after the empty-state layout.
                                                BillsLazyColumn(list = list)
                                            }
                                        }
                                    }
                                )
                            }

                            // The spinner is drawn last inside the swipe-refresh box, so it sits
                            // centred on top of the tabs and pages.
                            if (progressBarState.isProgress) {
                                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                            }
                        }
                    }
                )
            }
        }
    }

    override fun displayBorrowing(borrowing: AccountingBorrowing) {
        // Each map entry becomes one BillsItem built from its key, null and its value. For
        // example, a map with two entries yields a two-item list in the map's iteration order.
        debtListState.value = borrowing.debt.map { BillsItem(it.key, null, it.value) }.toPersistentList()
        loanListState.value = borrowing.loan.map { BillsItem(it.key, null, it.value) }.toPersistentList()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing organizationId extra throws IllegalStateException, so the activity cannot
        // start without an organization.
        organizationId = OrganizationId(
            intent.getStringExtra("organizationId") ?: throw IllegalStateException()
        )
        // The safe cast turns both a missing extra and one of the wrong type into null, and either
        // case throws.
        initialPageType = (intent.getSerializableExtra(
            "INITIAL_PAGE_TYPE_EXTRA"
        ) as? BorrowingPageType ?: throw IllegalStateException())

        // Both intent values are read first so the composable never sees an uninitialized field.
        setContent { BorrowingLayout() }
        disposable = CompositeDisposable()
        // A PublishSubject delivers only to observers subscribed at the moment of onNext, so this
        // first load reaches only subscriptions made earlier in this call chain.
        loadBorrowingSubject.onNext(organizationId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every subscription added to disposable when the activity is destroyed.
        disposable.dispose()
    }
}
