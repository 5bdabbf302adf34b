/*
 * Shows a journal's operation counts, grouped, in a Compose screen with three tabs,
 * pull-to-refresh and a loading indicator. Journal ids are pushed into a subject and exposed as
 * loadUnits for the presenter bound in dependencies. Loaded units come back through displayUnits,
 * which groups them into operationsListState. Compose recomposes from that state and from the
 * swipe and progress states, which loadingView toggles. onCreate must read the intent extras
 * before it emits the first id.
 */
package com.evtera.application.android.cabinet.workspace.journal.operations

import android.annotation.SuppressLint
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.LazyListWrapperTopDivider
import com.evtera.application.android.cabinet.core.composeUI.MenuButton
import com.evtera.application.android.cabinet.core.composeUI.BackButton
import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.core.composeUI.TabItem
import com.evtera.application.android.cabinet.core.composeUI.Tabs
import com.evtera.application.android.cabinet.core.composeUI.TabsContent
import com.evtera.application.android.cabinet.core.composeUI.backgroundGrayColor
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.android.cabinet.workspace.journal.operations.info.OperationsInfoActivity
import com.evtera.application.android.cabinet.workspace.journal.operations.views.HeaderOperations
import com.evtera.application.android.cabinet.workspace.journal.operations.views.OperationsItemLayout
import com.evtera.application.android.cabinet.workspace.tasks.tasksList.ScrollableStub
import com.evtera.application.cabinet.domain.model.core.journal.JournalId
import com.evtera.application.cabinet.domain.model.core.journal.JournalUnit
import com.evtera.application.cabinet.domain.useCase.GetJournalUnitsInteractor
import com.evtera.cabinet1c.R
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.swiperefresh.SwipeRefreshState

import io.reactivex.rxjava3.internal.operators.observable.ObservableHide
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import org.jetbrains.anko.startActivity
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.instance
import org.kodein.di.provider

class OperationsActivity : BaseActivity(), OperationsScreen {

    /**
     * Tab identities used only for identity checks in when and comparisons; the order of the tabs
     * list below fixes the page order.
     */
    sealed class OperationsTab : TabItem {
        object All : OperationsTab()
        object Split : OperationsTab()
        object Zero : OperationsTab()
    }

    /**
     * A provider, so each ScreenObserver request builds a new OperationsPresenter, given this
     * screen as context, the units interactor and the error handler registered under type ALL.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {
        bind<ScreenObserver>() with contexted<OperationsScreen>().provider {
            val interactor = instance<GetJournalUnitsInteractor>()
            OperationsPresenter(context, interactor, instance(ErrorHandlerModule.ErrorHandlerType.ALL))
        }
    }

    private lateinit var disposable: CompositeDisposable

    /**
     * Taken from the "journalId" extra in onCreate; the first load and every refresh dereference
     * it with !!, so a missing extra throws NullPointerException.
     */
    private var journalId: JournalId? = null
    private var isHideTariff = false

    /**
     * Each onNext asks for the units of one journal; a PublishSubject delivers only to observers
     * already subscribed when the value is emitted.
     */
    private val loadUnitsSubject: PublishSubject<JournalId> = PublishSubject.create()
    /**
     * Wrapping hides the subject's identity, so observers of loadUnits cannot cast it back and
     * emit ids themselves.
     */
    override val loadUnits = ObservableHide(loadUnitsSubject)
    private val swipeRefreshState = SwipeRefreshState(false)
    private val progressBarState = ProgressBarState()
    /**
     * While a pull-to-refresh is running, a show request leaves the central spinner off, because
     * the swipe indicator is already visible. Example: after a pull, isRefreshing is true,
     * show(true) changes nothing, and show(false) clears both indicators.
     */
    override val loadingView: StatableView<Any> = LoadingStatableView { isShow ->
        if (!swipeRefreshState.isRefreshing || !isShow) {
            progressBarState?.isProgress = isShow
        }
        // Hiding always resets both states, whichever of them started the load.
        if (!isShow) {
            swipeRefreshState.isRefreshing = false
            progressBarState?.isProgress = false
        }
    }

    /**
     * Null until displayUnits first runs, which selects the stub branch in the content.
     */
    private val operationsListState: MutableState<ImmutableList<OperationsItem>?> = mutableStateOf(null)

    /**
     * Index 0 is All, which is the page PagerState(0) opens on.
     */
    private val tabs = listOf(OperationsTab.All, OperationsTab.Split, OperationsTab.Zero)

    @OptIn(ExperimentalPagerApi::class)
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    fun Operations() {
        AppTheme(backgroundGrayColor) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                Scaffold(
                    topBar = {
                        CenterTopAppBar(
                            title = stringResource(R.string.operations_title),
                            navigationIcon = {
                                BackButton(onClick = { onBackPressed() })
                            },
                            actions = {
                                MenuButton(
                                    iconRes = R.drawable.ic_info,
                                    onClick = {
                                        startActivity<OperationsInfoActivity>()
                                    }
                                )
                            }
                        )
                    },
                    content = {
                        PrimarySwipeRefresh(
                            state = swipeRefreshState,
                            modifier = Modifier.fillMaxSize(),
                            onRefresh = {
                                swipeRefreshState.isRefreshing = true
                                loadUnitsSubject.onNext(journalId!!)
                            }
                        ) {
                            // Remembered so the selected page survives recomposition caused by new
                            // data or progress changes.
                            val pagerState = remember { PagerState(0) }
                            val operations = operationsListState.value
                            if (operations != null) {
                                // Totals run over every group, unfiltered, so the header shows the
                                // same sums on each tab; only the formatting differs.
                                val freeFirst = operations.sumOf { it.list.sumOf { it.freeFirst } }
                                val freeSecond = operations.sumOf { it.list.sumOf { it.freeSecond } }
                                val tariffFirst = operations.sumOf { it.list.sumOf { it.tariffFirst } }
                                val tariffSecond = operations.sumOf { it.list.sumOf { it.tariffSecond } }
                                val overFirst = operations.sumOf { it.list.sumOf { it.overFirst } }
                                val overSecond = operations.sumOf { it.list.sumOf { it.overSecond } }

                                // Groups that have at least one non-zero value
                                val operationsFilter = operations.filter { item ->
                                    item.list.sumOf {
                                        // A group is kept only if the sum of all six fields over
                                        // its rows is non-zero. Example: a group whose two rows
                                        // are all zeros is dropped, so it does not appear on the
                                        // Split tab.
                                        it.freeFirst + it.freeSecond +
                                            it.overFirst + it.overSecond +
                                            it.tariffFirst + it.tariffSecond
                                    } != 0
                                }
                                    .toImmutableList()
                                Column {
                                    Tabs(tabs, pagerState) { item ->
                                        val strRes = when (item) {
                                            OperationsTab.All -> R.string.operations_tab_all
                                            OperationsTab.Split -> R.string.operations_tab_split
                                            OperationsTab.Zero -> R.string.operations_tab_zero
                                        }
                                        stringResource(strRes)
                                    }
                                    // Flags per tab: All splits values and shows zero groups,
                                    // Split splits values and hides zero groups, and Zero merges
                                    // values and shows zero groups.
                                    TabsContent(tabs, pagerState) { selectedTab ->
                                        val isSplitValues = selectedTab != OperationsTab.Zero
                                        val isShowZeros = selectedTab != OperationsTab.Split
                                        // Each page gets its own list state, so scroll positions
                                        // are kept apart per tab.
                                        val lazyListState = rememberLazyListState()
                                        Column {
                                            Row(
                                                modifier = Modifier
                                                    .padding(horizontal = 16.dp)
                                                    .padding(bottom = 3.dp),
                                                horizontalArrangement = Arrangement.spacedBy(3.dp)
                                            ) {
                                                // Split mode shows the two parts, merged mode shows
                                                // their sum. Example: freeFirst 3 and freeSecond 2
                                                // read "3 + 2" on All or Split and "5" on Zero.
                                                HeaderOperations(
                                                    modifier = Modifier.weight(1f),
                                                    titleRes = R.string.journal_operations_free,
                                                    value = if (isSplitValues) "$freeFirst + $freeSecond" else (freeFirst + freeSecond).toString(),
                                                    colorText = R.color.black,
                                                    backColor = R.color.grey_f5
                                                )

                                                // With the tariff column hidden, the two remaining
                                                // headers share the row width through their equal
                                                // weights.
                                                if (!isHideTariff) {
                                                    HeaderOperations(
                                                        modifier = Modifier.weight(1f),
                                                        titleRes = R.string.journal_operations_tariff,
                                                        value = if (isSplitValues) "$tariffFirst + $tariffSecond" else (tariffFirst + tariffSecond).toString(),
                                                        colorText = R.color.green,
                                                        backColor = R.color.light_green2
                                                    )
                                                }

                                                HeaderOperations(
                                                    modifier = Modifier.weight(1f),
                                                    titleRes = R.string.journal_operations_over,
                                                    value = if (isSplitValues) "$overFirst + $overSecond" else (overFirst + overSecond).toString(),
                                                    colorText = R.color.red2,
                                                    backColor = R.color.light_red2
                                                )
                                            }

                                            LazyListWrapperTopDivider(state = lazyListState) {
                                                // Only the Split tab uses the filtered list; the
                                                // other two show every group.
                                                val list = if (isShowZeros) operations else operationsFilter
                                                LazyColumn(
                                                    modifier = Modifier.fillMaxSize(),
                                                    state = lazyListState,
                                                    contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 3.dp, bottom = 16.dp),
                                                    verticalArrangement = Arrangement.spacedBy(6.dp)
                                                ) {
                                                    // The same flags go to every row so its cells match
                                                    // the header format.
                                                    items(count = list.size, itemContent = { index ->
                                                        OperationsItemLayout(list[index], isSplitValues, isShowZeros, isHideTariff)
                                                    })
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Shown in place of the list while no units have arrived.
                                ScrollableStub()
                            }

                            // Drawn after the content inside the refresh box, so it overlays the
                            // list, centred.
                            if (progressBarState.isProgress) {
                                CircularProgressIndicator(Modifier.align(Alignment.Center))
                            }
                        }
                    }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The onRefresh lambda reads journalId only when it runs, so setting the content before
        // the extras are read is harmless.
        setContent { Operations() }

        journalId = intent.getStringExtra("journalId")?.let { JournalId(it) }
        // Defaults to false, which keeps the tariff column visible.
        isHideTariff = intent.getBooleanExtra("isHideTariff", false)

        disposable = CompositeDisposable()
        // First load; the presenter's subscription to loadUnits must already exist here, or the
        // subject drops this id.
        loadUnitsSubject.onNext(journalId!!)
    }

    /**
     * Builds one OperationsItem per distinct group, with client values mapped to the First fields
     * and booker values to the Second fields.
     */
    override fun displayUnits(journalUnits: ImmutableList<JournalUnit>) {
        val result = mutableListOf<OperationsItem>()
        // groupBy keeps groups in order of first appearance. Example: units in groups A, B, A give
        // item A with two rows, then item B with one.
        val groupedUnits = journalUnits.groupBy { it.group }
        groupedUnits.forEach { (groupName, list) ->
            val valueList = list.map {
                OperationsItemValues(
                    title = it.name,
                    freeFirst = it.client.free,
                    freeSecond = it.booker.free,
                    tariffFirst = it.client.tariff,
                    tariffSecond = it.booker.tariff,
                    overFirst = it.client.beyond,
                    overSecond = it.booker.beyond
                )
            }
            result.add(OperationsItem(groupName, ArrayList(valueList)))
        }
        // Assigning the state triggers recomposition, which swaps the stub for the tabs and
        // recomputes the totals.
        operationsListState.value = result.toImmutableList()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }
}
