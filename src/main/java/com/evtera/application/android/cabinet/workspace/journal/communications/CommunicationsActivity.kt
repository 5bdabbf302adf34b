/*
 * Shows a journal's communications as a Compose list with pull-to-refresh and a centred progress
 * spinner. On creation the activity reads a journal id from the intent and emits it on a subject,
 * which is exposed read-only as loadCommunications. The DI binding builds a
 * CommunicationsPresenter with this screen as its context. Results come back through
 * displayCommunications, which stores the list in Compose state so the screen redraws. Loading
 * changes come through loadingView, which sets the swipe-refresh and progress flags that the
 * layout reads.
 */
package com.evtera.application.android.cabinet.workspace.journal.communications

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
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
import com.evtera.application.android.cabinet.workspace.journal.communications.view.CommunicationItemLayout
import com.evtera.application.android.cabinet.workspace.tasks.tasksList.ScrollableStub
import com.evtera.application.cabinet.domain.model.core.journal.JournalCommunication
import com.evtera.application.cabinet.domain.model.core.journal.JournalId
import com.evtera.cabinet1c.R
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import com.google.accompanist.swiperefresh.SwipeRefreshState
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.collections.immutable.ImmutableList
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.instance
import org.kodein.di.provider

class CommunicationsActivity : BaseActivity(), CommunicationsScreen {

    /**
     * Each time ScreenObserver is requested, a new CommunicationsPresenter is built from the
     * CommunicationsScreen context (this activity), one injected instance and the error handler
     * tagged ALL.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {
        bind<ScreenObserver>() with contexted<CommunicationsScreen>().provider {
            CommunicationsPresenter(
                context, instance(), instance(tag = ErrorHandlerModule.ErrorHandlerType.ALL)
            )
        }
    }

    /**
     * Example: a pull-to-refresh sets isRefreshing, then showProgress=true arrives, so the central
     * spinner stays hidden and only the swipe indicator shows. Without a refresh, true turns the
     * spinner on. Either way, false clears both indicators.
     */
    override val loadingView: StatableView<Any> = LoadingStatableView { showProgress ->
        // While a pull-to-refresh is running, the central progress indicator is not shown
        if (!(swipeRefreshState.isRefreshing && showProgress)) {
            progressBarState.isProgress = showProgress
        }

        if (!showProgress) {
            swipeRefreshState.isRefreshing = false
            progressBarState.isProgress = false
        }
    }

    private val loadCommunicationsSubject: PublishSubject<JournalId> = PublishSubject.create()
    /**
     * Wrapping with ObservableHide keeps subscribers from casting back to the subject, so ids can
     * only be pushed from inside this activity.
     */
    override val loadCommunications = ObservableHide(loadCommunicationsSubject)

    private val swipeRefreshState = SwipeRefreshState(false)
    private val progressBarState = ProgressBarState()

    /**
     * Created in onCreate and disposed in onDestroy, so onDestroy depends on onCreate having run
     * first.
     */
    private lateinit var disposable: CompositeDisposable
    /**
     * Set only from the "journalId" intent extra. Both onCreate and the refresh handler
     * dereference it with !!, so if the extra is missing those calls throw NullPointerException.
     */
    private var journalId: JournalId? = null
    /**
     * Null means no list has been delivered yet, and the layout then shows ScrollableStub instead
     * of the list.
     */
    private val communicationsListState =
        mutableStateOf<ImmutableList<JournalCommunication>?>(null)

    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    fun CommunicationsLayout() = AppTheme(backgroundGrayColor) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Scaffold(
                topBar = {
                    CenterTopAppBar(
                        title = stringResource(id = R.string.journal_communication_title),
                        navigationIcon = {
                            BackButton(onClick = { onBackPressed() })
                        }
                    )
                }
            ) { _ ->
                PrimarySwipeRefresh(
                    state = swipeRefreshState,
                    modifier = Modifier.fillMaxSize(),
                    onRefresh = {
                        swipeRefreshState.isRefreshing = true
                        loadCommunicationsSubject.onNext(journalId!!)
                    }
                ) {
                    // Reading the state value here subscribes this composable to it, so assigning
                    // a new list in displayCommunications recomposes this block.
                    val communicationsList = communicationsListState.value
                    if (communicationsList == null) {
                        ScrollableStub()
                    } else {
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 16.dp),
                            contentPadding = PaddingValues(vertical = 16.dp),
                            verticalArrangement = Arrangement.spacedBy(6.dp)
                        ) {
                            // With key set to null, items are identified by their position, so a
                            // new list reuses item slots by index.
                            items(
                                count = communicationsList.size,
                                key = null,
                                contentType = { _ -> null },
                                itemContent = { index ->
                                    CommunicationItemLayout(
                                        communication = communicationsList[index]
                                    )
                                }
                            )

                        }
                    }
                    // The spinner is emitted after the list in the same container, so it is drawn
                    // on top of the list, centred.
                    if (progressBarState.isProgress) {
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }
                }
            }
        }
    }

    //region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content is set before the journal id is emitted, so the spinner and list state
        // already exist when the loading callbacks arrive.
        setContent { CommunicationsLayout() }

        disposable = CompositeDisposable()
        val journalIdVal = intent.getStringExtra("journalId")
        if (journalIdVal != null) {
            journalId = JournalId(journalIdVal)
        }
        // PublishSubject does not replay values, so this id reaches only the observers that are
        // already subscribed at this point.
        loadCommunicationsSubject.onNext(journalId!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        // super.onDestroy runs first, then the subscriptions held in disposable are released.
        disposable.dispose()
    }
    //endregion

    //region Screen
    override fun displayCommunications(journalCommunication: ImmutableList<JournalCommunication>) {
        // Replacing the state value, not changing the old list, is what triggers recomposition,
        // and it also replaces the stub with the list.
        communicationsListState.value = journalCommunication
    }
    //endregion
}
