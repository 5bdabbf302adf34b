/*
 * Shows the dated history of one closing-document debit in a Compose screen whose data comes from
 * a presenter bound through Kodein. The activity publishes the debit id on two streams, sync and
 * get, once in onCreate and again on every pull-to-refresh. Results come back through
 * displayDebitDetail, which sets Compose state so the list recomposes with entries ordered newest
 * first. The loading view decides between the swipe-refresh indicator and the progress bar, so
 * only one of them shows.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.history

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.Elevation
import com.evtera.application.android.cabinet.core.composeUI.MenuButton
import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.android.cabinet.di.RepositoriesModule
import com.evtera.application.android.cabinet.workspace.docs.closingDocuments.detail.views.HistoryItemView
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingDebitStatus
import com.evtera.application.cabinet.domain.model.core.debt.closing.detail.DebtDocumentClosingDebitDetails
import com.evtera.cabinet1c.R
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import com.google.accompanist.swiperefresh.SwipeRefreshState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.collections.immutable.toImmutableList
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.instance
import org.kodein.di.provider

class DebitHistoryActivity : BaseActivity(), DebitHistoryScreen {

    /**
     * Created in onCreate and disposed in onDestroy, so it must not be used before onCreate runs.
     */
    private lateinit var disposable: CompositeDisposable

    /**
     * The contexted provider builds a new presenter for each retrieval with this screen as
     * context; the two tags choose which repository and which error handler are injected.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {
        bind<ScreenObserver>() with contexted<DebitHistoryScreen>().provider {
            DebitHistoryPresenter(
                context,
                instance(),
                instance(tag = RepositoriesModule.SyncableType.DOCS_CLOSING_DEBIT_DETAIL),
                instance(tag = ErrorHandlerModule.ErrorHandlerType.ALL)
            )
        }
    }

    /**
     * A PublishSubject drops values emitted while nothing is subscribed, so ids sent in onCreate
     * reach only subscribers already attached at that moment.
     */
    private val getDebitsDetailSubject = PublishSubject.create<ClosingDocumentDebitId>()
    /**
     * hide() exposes a plain Observable, so consumers cannot cast it back and push ids themselves.
     */
    override val getDebitsDetail: Observable<ClosingDocumentDebitId> = getDebitsDetailSubject.hide()

    private val syncDebitDetailSubject = PublishSubject.create<ClosingDocumentDebitId>()
    override val syncDebitDetail: Observable<ClosingDocumentDebitId> = syncDebitDetailSubject.hide()

    /**
     * Assigned in onCreate from the intent; the refresh handler reads it, which is valid because a
     * refresh can only start after onCreate has finished.
     */
    lateinit var debitId: ClosingDocumentDebitId

    private val swipeRefreshState = SwipeRefreshState(false)
    private val progressBarState = ProgressBarState()

    // The progress bar is not shown while the swipe refresh indicator is already visible
    override val loadingView: StatableView<Any> = LoadingStatableView { isLoading ->
        if (isLoading.not() || swipeRefreshState.isRefreshing.not()) {
            // Example: during a pull-to-refresh, isLoading true and isRefreshing true give false
            // || false, so the progress bar stays off. A load started from onCreate has
            // isRefreshing false, so the bar turns on.
            progressBarState.progress = isLoading
        }
        if (isLoading.not()) {
            // When any load ends, both indicators are cleared, whichever one was showing.
            swipeRefreshState.isRefreshing = false
            progressBarState.progress = false
        }
    }
    /**
     * Stays null until the first displayDebitDetail call. While it is null, history is null and
     * the list renders no items.
     */
    private val debitDetailsState = mutableStateOf<DebtDocumentClosingDebitDetails?>(null)

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    fun DebitHistory() {
        val lazyState = rememberLazyListState()
        // Recomputed on each recomposition from the current state, with the latest date first.
        val history = debitDetailsState.value?.history?.sortedByDescending { it.date }
            ?.toImmutableList()
        // Only a SUSPENDED status counts as closed. Missing details compare unequal, so the items
        // render as active.
        val closed =
            debitDetailsState.value?.debit?.status == DebtDocumentClosingDebitStatus.SUSPENDED

        AppTheme {
            Scaffold(
                topBar = {
                    CenterTopAppBar(
                        title = stringResource(id = R.string.statement_history_title),
                        navigationIcon = {
                            MenuButton(imageVector = Icons.AutoMirrored.Filled.ArrowBack) {
                                onBackPressed()
                            }
                        },
                        elevation = Elevation.LazyList(lazyState)
                    )
                }
            ) { paddings ->
                PrimarySwipeRefresh(
                    state = swipeRefreshState,
                    modifier = Modifier.fillMaxSize(),
                    onRefresh = {
                        swipeRefreshState.isRefreshing = true
                        syncDebitDetailSubject.onNext(debitId)
                        getDebitsDetailSubject.onNext(debitId)
                    }
                ) {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = lazyState,
                        contentPadding = PaddingValues(horizontal = 36.dp, vertical = 30.dp)
                    ) {
                        // With no details loaded yet, the column stays empty instead of showing
                        // placeholders.
                        history?.let {
                            // The sorted list is reused, so highlighted marks the newest entry and
                            // isLast the oldest.
                            val lastIndex = it.lastIndex
                            itemsIndexed(
                                items = it
                            ) { index, item ->
                                HistoryItemView(
                                    item = item,
                                    isActive = closed.not(),
                                    highlighted = index == 0,
                                    isLast = index == lastIndex
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writing the state value triggers recomposition of DebitHistory with the new history and
     * status.
     */
    override fun displayDebitDetail(debitDetails: DebtDocumentClosingDebitDetails) {
        debitDetailsState.value = debitDetails
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created before anything else so onDestroy always has a disposable to dispose.
        disposable = CompositeDisposable()

        setContent {
            DebitHistory()
        }

        // The "debitId" extra is required: if it is missing, the !! throws a NullPointerException
        // and creation fails.
        debitId = ClosingDocumentDebitId(intent.getStringExtra("debitId")!!)
        // Sync is requested before the fetch, the same order the refresh handler uses.
        syncDebitDetailSubject.onNext(debitId)
        getDebitsDetailSubject.onNext(debitId)
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Disposal happens after the base class has finished its own teardown.
        disposable.dispose()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves the same as the back arrow, and returning true marks the event as
        // handled.
        onBackPressed()
        return true
    }
}
