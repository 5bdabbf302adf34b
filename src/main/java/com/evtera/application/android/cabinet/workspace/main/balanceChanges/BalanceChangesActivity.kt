/*
 * Shows one organization's bank and cash balance changes, either receipts or expenses, as two
 * swipeable tabs built with Compose. onCreate reads the change type, organization id and starting
 * page from intent extras, then sets the content and pushes a first BalanceChangesArgs into
 * loadBalanceChanges. Pull-to-refresh pushes the same arguments again. Results arrive through
 * displayBalanceChanges, which writes the two list states that the tab pages read. The loading
 * callback drives both the central spinner and the refresh indicator.
 */
package com.evtera.application.android.cabinet.workspace.main.balanceChanges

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
import com.evtera.application.android.cabinet.core.composeUI.TabsContent
import com.evtera.application.android.cabinet.core.composeUI.Tabs
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.android.cabinet.workspace.main.bIlls.BillsItem
import com.evtera.application.android.cabinet.workspace.main.bIlls.ValueFormatType
import com.evtera.application.android.cabinet.workspace.main.bIlls.views.BillsLazyColumn
import com.evtera.application.android.cabinet.workspace.main.balanceChanges.args.BalanceChangesArgs
import com.evtera.application.cabinet.domain.model.core.accounting.balanceChanges.BalanceChanges
import com.evtera.application.cabinet.domain.model.core.accounting.balanceChanges.BalanceChangesType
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

internal class BalanceChangesActivity : BaseActivity(), BalanceChangesScreen {

    /**
     * Each request for a ScreenObserver in a BalanceChangesScreen context builds a new
     * BalanceChangesPresenter. It receives this screen as context, an untagged instance, and the
     * error handler tagged ALL.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {
        bind<ScreenObserver>() with contexted<BalanceChangesScreen>().provider {
            BalanceChangesPresenter(
                context,
                instance(),
                instance(tag = ErrorHandlerModule.ErrorHandlerType.ALL)
            )
        }
    }

    /**
     * Created in onCreate and disposed in onDestroy.
     */
    private lateinit var disposable: CompositeDisposable

    /**
     * These three are assigned from intent extras in onCreate before setContent. The layout reads
     * them, so composing earlier would throw an uninitialized property error.
     */
    private lateinit var organizationId: OrganizationId
    private lateinit var type: BalanceChangesType
    private lateinit var initialPageType: BalanceChangesPageType

    /**
     * Objects used as tab keys; the when expressions in the layout switch on them exhaustively.
     */
    private sealed class BalanceTab : TabItem {
        object Bank : BalanceTab()
        object Cash : BalanceTab()
    }

    /**
     * PublishSubject keeps no value, so each request reaches only the observers subscribed at the
     * moment onNext runs.
     */
    private val loadBalanceChangesSubject = PublishSubject.create<BalanceChangesArgs>()
    override val loadBalanceChanges = loadBalanceChangesSubject.hide()

    /**
     * List position is the pager page index: Bank is page 0 and Cash is page 1. The starting page
     * comes from initialPageType.ordinal, so BalanceChangesPageType's constant order has to match
     * this list.
     */
    private val tabs: List<BalanceTab> = listOf(BalanceTab.Bank, BalanceTab.Cash)
    val swipeRefreshState = SwipeRefreshState(isRefreshing = false)
    private val progressBarState = ProgressBarState()

    // The central progress indicator is not shown while a swipe refresh is running
    override val loadingView: StatableView<Any> = LoadingStatableView {
        // The flag is copied unless a refresh is running and loading is starting. With
        // isRefreshing true and it true, the check fails and isProgress keeps its old value. With
        // isRefreshing false, isProgress simply follows it.
        if (!swipeRefreshState.isRefreshing || !it) {
            progressBarState.isProgress = it
        }
        // Whatever started the load, its end stops the pull-to-refresh animation and hides the
        // central spinner.
        if (!it) {
            swipeRefreshState.isRefreshing = false
            progressBarState.isProgress = false
        }
    }

    /**
     * Null means no data has arrived yet, and that tab draws no content. A non-null empty list
     * means the load returned nothing for that tab.
     */
    private val bankChangesListState: MutableState<PersistentList<BillsItem>?> =
        mutableStateOf(null)

    private val cashChangesListState: MutableState<PersistentList<BillsItem>?> =
        mutableStateOf(null)

    /**
     * Both lists are rebuilt from scratch on every call, one BillsItem per entry, keeping the key,
     * cation and value fields in source order. Assigning the MutableState values recomposes the
     * tab pages that read them.
     */
    override fun displayBalanceChanges(balanceChanges: BalanceChanges) {
        bankChangesListState.value = balanceChanges.bank
            .map { BillsItem(it.key, it.cation, it.value) }
            .toPersistentList()

        cashChangesListState.value = balanceChanges.cash
            .map { BillsItem(it.key, it.cation, it.value) }
            .toPersistentList()
    }

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    private fun BalanceChangeLayout() {
        AppTheme {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                Scaffold(
                    topBar = {
                        CenterTopAppBar(
                            title = stringResource(
                                id = when (type) {
                                    // The screen title depends only on the type, not on the
                                    // selected tab.
                                    BalanceChangesType.RECEIPTS ->
                                        R.string.balance_changes_receipts_title
                                    BalanceChangesType.EXPENSES ->
                                        R.string.balance_changes_expenses_title
                                },
                            ),
                            navigationIcon = {
                                BackButton {
                                    onBackPressed()
                                }
                            },
                            elevation = Elevation.Value(0)
                        )
                    },
                ) {
                    // onRefresh sets isRefreshing before emitting. The loading callback therefore
                    // sees a refresh in progress and does not also show the central spinner.
                    PrimarySwipeRefresh(
                        state = swipeRefreshState,
                        modifier = Modifier.fillMaxSize(),
                        onRefresh = {
                            swipeRefreshState.isRefreshing = true
                            loadBalanceChangesSubject.onNext(
                                BalanceChangesArgs(
                                    organizationId = organizationId,
                                    balanceChangesType = type
                                )
                            )
                        }
                    ) {
                        // remember keeps the pager's position across recompositions, so only the
                        // first composition uses initialPageType.
                        val pagerState = remember { PagerState(initialPageType.ordinal) }

                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            Tabs(
                                tabs = tabs,
                                pagerState = pagerState,
                                titleProvider = { tab ->
                                    stringResource(
                                        id = when (tab) {
                                            BalanceTab.Bank ->
                                                R.string.balance_changes_bank
                                            BalanceTab.Cash ->
                                                R.string.balance_changes_cash
                                        }
                                    )
                                }
                            )
                            // Each page reads only its own list state, so bank and cash data
                            // change independently inside the same response.
                            TabsContent(tabs = tabs, pagerState = pagerState) { tab ->
                                val list = when (tab) {
                                    BalanceTab.Bank -> bankChangesListState.value
                                    BalanceTab.Cash -> cashChangesListState.value
                                }

                                // Before the first response the page stays blank, with only the
                                // central spinner possibly drawn over it.
                                if (list == null) {
                                } else {
                                    // The empty placeholder appears only when no central loading
                                    // is in progress. An empty result is therefore not announced
                                    // while a non-refresh load is still running.
                                    if (list.isEmpty() && !progressBarState.isProgress) {
                                        DefaultStateLayout(
                                            icon = when (type) {
                                                BalanceChangesType.RECEIPTS ->
                                                    R.drawable.ic_empty_receipts
                                                BalanceChangesType.EXPENSES ->
                                                    R.drawable.ic_empty_expances
                                            },
                                            color = colorResource(R.color.grey),
                                            textRes = when (tab) {
                                                // The message is chosen from tab and type together.
                                                // For example, the Cash tab on an EXPENSES screen
                                                // gets accounts_empty_cash_expenses.
                                                BalanceTab.Bank -> when (type) {
                                                    BalanceChangesType.RECEIPTS ->
                                                        R.string.accounts_empty_bank_receipts
                                                    BalanceChangesType.EXPENSES ->
                                                        R.string.accounts_empty_bank_expenses
                                                }
                                                BalanceTab.Cash -> when (type) {
                                                    BalanceChangesType.RECEIPTS ->
                                                        R.string.accounts_empty_cash_receipts
                                                    BalanceChangesType.EXPENSES ->
                                                        R.string.accounts_empty_cash_expenses
                                                }
                                            },
                                        )
                                    }

                                    // RECEIPTS maps to POSITIVE and EXPENSES to NEGATIVE. The
                                    // whole list is formatted by that one type.
                                    val valueFormatType = when (type) {
                                        BalanceChangesType.RECEIPTS -> ValueFormatType.POSITIVE
                                        BalanceChangesType.EXPENSES -> ValueFormatType.NEGATIVE
                                    }

                                    BillsLazyColumn(
                                        list = list,
                                        type = valueFormatType,
                                    )
                                }
                            }
                        }
                        // Declared after the Column, so the spinner is drawn on top of the tabs,
                        // centered.
                        if (progressBarState.isProgress) {
                            CircularProgressIndicator(
                                modifier = Modifier.align(Alignment.Center),
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each required extra throws IllegalStateException when it is missing. The as? casts mean
        // a value of the wrong type throws the same way.
        type = intent.getSerializableExtra(BALANCE_CHANGES_TYPE_EXTRA) as? BalanceChangesType
            ?: throw IllegalStateException()
        organizationId =
            intent.getStringExtra(ORGANIZATION_ID_EXTRA)?.let { OrganizationId(it) }
                ?: throw IllegalStateException()
        initialPageType =
            intent.getSerializableExtra(BALANCE_CHANGES_INITIAL_PAGE_TYPE_EXTRA) as?
                    BalanceChangesPageType ?: throw IllegalStateException()

        // Content is set only after all three fields are assigned, because the layout reads them.
        setContent { BalanceChangeLayout() }

        disposable = CompositeDisposable()

        // The first load is requested after the content is set and the disposable exists. It uses
        // the same arguments as a pull-to-refresh.
        loadBalanceChangesSubject.onNext(BalanceChangesArgs(organizationId = organizationId, balanceChangesType = type))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the container created in onCreate.
        disposable.dispose()
    }

    companion object {
        /**
         * Keys under which onCreate looks up its three required extras.
         */
        private const val BALANCE_CHANGES_TYPE_EXTRA = "BALANCE_CHANGES_TYPE_EXTRA"
        private const val ORGANIZATION_ID_EXTRA = "ORGANIZATION_ID_EXTRA"
        private const val BALANCE_CHANGES_INITIAL_PAGE_TYPE_EXTRA =
            "BALANCE_CHANGES_INITIAL_PAGE_TYPE_EXTRA"
    }
}
