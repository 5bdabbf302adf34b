/*
 * Shows a journal's reports in a Compose screen and asks for them through an Rx stream of journal
 * ids. onCreate reads the id from the intent and emits it on loadReportsSubject, and
 * pull-to-refresh emits it again. The screen's observer, a ReportsPresenter bound through DI with
 * this screen as its context, can answer through displayReports, which fills reportsListState and
 * recomposes the list. loadingView decides between the swipe indicator and the central progress
 * bar. The composable reads swipeRefreshState, progressBarState and reportsListState, so changing
 * them redraws the screen.
 */
package com.evtera.application.android.cabinet.workspace.journal.reports

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.activity.compose.setContent
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.core.composeUI.BackButton
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.core.composeUI.backgroundGrayColor
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.android.cabinet.workspace.journal.reports.view.JournalReportItemLayout
import com.evtera.application.android.cabinet.workspace.tasks.tasksList.ScrollableStub
import com.evtera.application.cabinet.domain.model.core.journal.JournalId
import com.evtera.application.cabinet.domain.model.core.journal.JournalReports
import com.evtera.cabinet1c.R
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import com.google.accompanist.swiperefresh.SwipeRefreshState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.collections.immutable.ImmutableList
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.instance
import org.kodein.di.provider

class ReportsActivity : BaseActivity(), ReportsScreen {

    /**
     * Each request for a ScreenObserver in a ReportsScreen context builds a new ReportsPresenter
     * from the screen, one injected instance and the error handler tagged ALL.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {

        bind<ScreenObserver>() with contexted<ReportsScreen>().provider {
            ReportsPresenter(
                context,
                instance(),
                instance(tag = ErrorHandlerModule.ErrorHandlerType.ALL)
            )
        }
    }


    /**
     * Created in onCreate and disposed in onDestroy, so it is only valid between those two calls.
     */
    private lateinit var disposable: CompositeDisposable

    /**
     * Stays null until onCreate reads the "journalId" string extra. Both onCreate and onRefresh
     * unwrap it with !!, so the intent must carry that extra.
     */
    private var journalId: JournalId? = null
    /**
     * A PublishSubject does not replay, so an id emitted before anything subscribes is lost.
     */
    private val loadReportsSubject = PublishSubject.create<JournalId>()
    /**
     * hide() exposes the subject only as an Observable, so observers can read ids but cannot push
     * their own.
     */
    override val loadReports: Observable<JournalId> = loadReportsSubject.hide()

    private val swipeRefreshState = SwipeRefreshState(false)
    private val progressBarState = ProgressBarState()

    // While swipe refresh shows its own indicator, the progress bar is not switched on
    override val loadingView: StatableView<Any> =
        LoadingStatableView { isLoading ->
            if (!swipeRefreshState.isRefreshing || !isLoading) {
                // If a swipe refresh is running and isLoading is true, this step is skipped, so
                // only the swipe indicator shows. In every other case the progress bar follows
                // isLoading.
                progressBarState.setProgress(isLoading)
            }

            // When loading ends, both indicators are cleared, whichever one started it.
            if (!isLoading) {
                swipeRefreshState.isRefreshing = false
                progressBarState.setProgress(false)
            }
        }

    /**
     * Null means no reports have arrived yet, and the layout shows a stub for that case.
     * Structural equality means assigning an equal list does not trigger recomposition.
     */
    private val reportsListState =
        mutableStateOf<ImmutableList<JournalReports>?>(null, structuralEqualityPolicy())

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    fun ReportsLayout() {
        AppTheme(backgroundColor = backgroundGrayColor) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Inside onRefresh, isRefreshing is set before the id is emitted. When loading
                // starts, loadingView then sees the swipe refresh and does not turn on the central
                // spinner.
                Scaffold(
                    topBar = {
                        CenterTopAppBar(
                            title = stringResource(R.string.journal_reporting_title),
                            navigationIcon = {
                                BackButton(
                                    onClick = ::onBackPressed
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
                                loadReportsSubject.onNext(journalId!!)
                            },
                        ) {
                            val reports = reportsListState.value
                            if (reports == null) {
                                ScrollableStub()
                            } else {
                                LazyColumn(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(horizontal = 16.dp),
                                    verticalArrangement = Arrangement.spacedBy(6.dp)
                                ) {
                                    // Spacing example: with three reports, a 16dp spacer comes
                                    // before the first and after the third, with 6dp between
                                    // items. A single report gets both spacers, and an empty list
                                    // draws nothing.
                                    itemsIndexed(items = reports) { index, item ->
                                        if (index == 0) {
                                            Spacer(
                                                Modifier.height(16.dp)
                                            )
                                        }

                                        JournalReportItemLayout(item = item)

                                        if (index == reports.lastIndex) {
                                            Spacer(
                                                Modifier.height(16.dp)
                                            )
                                        }
                                    }
                                }
                            }

                            // The spinner is drawn centred over the list or stub, and only while
                            // progressBarState reports progress.
                            if (progressBarState.isProgress()) {
                                CircularProgressIndicator(
                                    modifier = Modifier.align(Alignment.Center)
                                )
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Replaces the whole list. An equal list causes no redraw because of the structural policy.
     */
    override fun displayReports(journalReports: ImmutableList<JournalReports>) {
        reportsListState.value = journalReports
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content is set before journalId is read, so the first frame shows the stub, since
        // reportsListState is still null.
        setContent { ReportsLayout() }

        disposable = CompositeDisposable()

        journalId = intent.getStringExtra("journalId")?.let {
            JournalId(it)
        }

        // Triggers the first load. It throws if the intent has no "journalId" extra.
        loadReportsSubject.onNext(journalId!!)

    }

    override fun onDestroy() {
        super.onDestroy()
        // super.onDestroy runs first, and then the disposables created in onCreate are released.
        disposable.dispose()
    }
}
