/*
 * Shows a journal's services as a Compose list that can be pulled to refresh, and links the screen
 * to a presenter through RxJava. A presenter built in the DI bindings with this screen as its
 * context can read journal ids from loadServices. The activity pushes an id into that stream on
 * start and on each pull-to-refresh. Results come back through displayServices into Compose state,
 * and the list recomposes. loadingView turns loading changes into either the swipe indicator or a
 * centred spinner.
 */
package com.evtera.application.android.cabinet.workspace.journal.services

import android.os.Bundle
import androidx.activity.compose.setContent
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
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.core.composeUI.BackButton
import com.evtera.application.android.cabinet.core.composeUI.CenterTopAppBar
import com.evtera.application.android.cabinet.core.composeUI.MenuButton
import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.core.composeUI.getBackgroundGrayColor
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.android.cabinet.workspace.journal.services.info.ServicesInfoActivity
import com.evtera.application.android.cabinet.workspace.journal.services.views.ServiceItemLayout
import com.evtera.application.android.cabinet.workspace.tasks.tasksList.ScrollableStub
import com.evtera.application.cabinet.domain.model.core.journal.JournalId
import com.evtera.application.cabinet.domain.model.core.journal.JournalService
import com.evtera.cabinet1c.R
import com.evtera.library.commons.architecture.mvp.presenter.ScreenObserver
import com.google.accompanist.swiperefresh.SwipeRefreshState
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.collections.immutable.ImmutableList
import org.jetbrains.anko.startActivity
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.contexted
import org.kodein.di.instance
import org.kodein.di.provider
import com.evtera.application.android.cabinet.di.ErrorHandlerModule

class ServicesActivity : BaseActivity(), ServiceScreen {

    /**
     * Each ServicesActivity gets its own ServicePresenter, with this screen as context, plus one
     * instance() and the error handler of type ALL.
     */
    override val dependencies: (DI.MainBuilder.() -> Unit) = {
        bind<ScreenObserver>() with contexted<ServiceScreen>().provider {
            ServicePresenter(context, instance(), instance(ErrorHandlerModule.ErrorHandlerType.ALL))
        }
    }

    private val swipeRefreshState = SwipeRefreshState(isRefreshing = false)
    private val progressBarState = ProgressBarState()

    /**
     * Trace: on first load, isRefreshing is false, so loading true gives isProgress true and the
     * spinner shows. On a pull, onRefresh has already set isRefreshing to true, so loading true
     * leaves isProgress untouched.
     */
    override val loadingView: StatableView<Any> = LoadingStatableView { isLoading ->
        with(swipeRefreshState) {
            // Pull-to-refresh shows its own indicator while loading
            if (!(isRefreshing && isLoading)) {
                progressBarState.isProgress = isLoading
            }
            // When loading ends, both indicators are cleared, whichever one was showing.
            if (!isLoading) {
                isRefreshing = false
                progressBarState.isProgress = false
            }
        }
    }

    /**
     * Created in onCreate and disposed in onDestroy, so it must not be read before onCreate runs.
     */
    private lateinit var disposable: CompositeDisposable
    /**
     * Stays null when the intent has no "journalId" string extra; the later journalId!! then
     * throws.
     */
    private var journalId: JournalId? = null

    /**
     * Compose state, so assigning it recomposes the list. Null means no result has arrived yet and
     * is shown the same way as an empty list.
     */
    private var servicesListState: ImmutableList<JournalService>? by mutableStateOf(null)

    /**
     * A PublishSubject does not replay, so an id emitted when nothing is subscribed is lost.
     */
    private val loadServicesSubject: PublishSubject<JournalId> = PublishSubject.create()

    /**
     * Wrapping hides the subject, so consumers can only observe it and cannot call onNext.
     */
    override val loadServices = ObservableHide(loadServicesSubject)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ServicesLayout()
        }
        disposable = CompositeDisposable()
        // The extra is read after setContent, but the first composition needs only
        // servicesListState, not journalId.
        intent.getStringExtra("journalId")?.let {
            journalId = JournalId(it)
        }
        // Starts the first load. It reaches only observers already subscribed to loadServices at
        // this point.
        loadServicesSubject.onNext(journalId!!)
    }

    @Composable
    fun ServicesLayout() {
        AppTheme(backgroundColor = getBackgroundGrayColor()) {
            Box(
                Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                Scaffold(
                    topBar = {
                        CenterTopAppBar(title = stringResource(R.string.services_title),
                            navigationIcon = {
                                BackButton { onBackPressed() }
                            },
                            actions = {
                                MenuButton(R.drawable.ic_info) {
                                    // Opens the info screen with no extras. It does not depend on
                                    // journalId.
                                    startActivity<ServicesInfoActivity>()
                                }
                            }
                        )
                    },
                    content = {
                        val modifier = Modifier
                            .padding(it)
                            .fillMaxSize()
                        PrimarySwipeRefresh(
                            state = swipeRefreshState,
                            modifier = modifier,
                            onRefresh = {
                                swipeRefreshState.isRefreshing = true
                                loadServicesSubject.onNext(journalId!!)
                            }
                        ) {
                            // Recomputed only when servicesListState is replaced. A null value is
                            // mapped to an empty list.
                            val list by remember(servicesListState) {
                                derivedStateOf { servicesListState ?: emptyList() }
                            }
                            if (list.isEmpty()) {
                                // Shown both before the first result and when the journal has no
                                // services.
                                ScrollableStub()
                            } else {
                                LazyColumn(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(horizontal = 16.dp),
                                    verticalArrangement = Arrangement.spacedBy(space = 6.dp)
                                ) {

                                    // The Spacers sit inside the first and last items, so the 6dp
                                    // spacedBy gap does not apply to them. They add 16dp above the
                                    // first card and 16dp below the last. With one service, both
                                    // spacers wrap that single card.
                                    itemsIndexed(list) { index, item ->
                                        if (index == 0) {
                                            Spacer(modifier = Modifier.height(16.dp))
                                        }
                                        ServiceItemLayout(item)
                                        if (index == list.lastIndex) {
                                            Spacer(modifier = Modifier.height(16.dp))
                                        }
                                    }
                                }
                            }
                            // Drawn after the list, so the spinner sits on top of it, centred. It
                            // reads progressBarState, which loadingView sets.
                            if (progressBarState.isProgress) {
                                CircularProgressIndicator(
                                    modifier = Modifier.align(Alignment.Center)
                                )
                            }

                        }

                    },
                )
            }
        }
    }

    /**
     * Replaces the whole list. ImmutableList lets Compose treat it as stable.
     */
    override fun displayServices(journalServices: ImmutableList<JournalService>) {
        servicesListState = journalServices
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes after super.onDestroy(); the field was set in onCreate.
        disposable.dispose()
    }
}
