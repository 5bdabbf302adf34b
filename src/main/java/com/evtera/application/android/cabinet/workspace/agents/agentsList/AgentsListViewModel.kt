/*
 * View model for an agents screen that exposes Compose state for the sorted agent list, an
 * add-agent flag, a progress bar and a swipe-refresh indicator. Each emission on getAgents runs a
 * sync for organizationId, and loadingView drives both indicators from it. The sync's result is
 * discarded: agentsState is set only from the repository's change stream. All three subscriptions
 * start in init and are held in the inherited disposable.
 */
package com.evtera.application.android.cabinet.workspace.agents.agentsList

import androidx.compose.runtime.mutableStateOf

import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.android.cabinet.workspace.docs.viewModel.RxViewModel
import com.evtera.application.cabinet.domain.model.core.feed.FeedAgent
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.useCase.agents.ChangesAgentListInteractor
import com.evtera.application.cabinet.domain.useCase.agents.SyncAgentListInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.google.accompanist.swiperefresh.SwipeRefreshState

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class AgentsListViewModel(
    changesAgentListInteractor: ChangesAgentListInteractor,
    val syncAgentListInteractor: SyncAgentListInteractor,
    val errorHandler: ErrorHandler,
    val organizationRepository: OrganizationRepository,
    val organizationId: OrganizationId,
) : RxViewModel(), AnkoLogger {
    /**
     * Emitting Unit starts a sync. switchMapSingle disposes a sync that is still running when a
     * new request arrives.
     */
    val getAgents = PublishSubject.create<Unit>()
    val agentsState = mutableStateOf<List<FeedAgent>>(listOf())
    val addAgentRightState = mutableStateOf(false)
    val progressBarState = ProgressBarState()
    val swipeRefreshState = SwipeRefreshState(false)

    // The progress bar is not shown while a swipe refresh indicator is already active.
    val loadingView = LoadingStatableView { isLoading: Boolean ->
        if (!swipeRefreshState.isRefreshing || !isLoading) {
            // While a swipe refresh is active, the start of loading leaves the progress bar alone.
            // For example, isRefreshing=true and isLoading=true skips this assignment.
            progressBarState.progress = isLoading
        }
        // When loading ends, both indicators are cleared, whichever one was showing.
        if (!isLoading) {
            swipeRefreshState.isRefreshing = false
            progressBarState.progress = false
        }
    }

    init {
        disposable.add(
            getAgents
                .switchMapSingle {
                    syncAgentListInteractor.feedAgentRepository.sync(organizationId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .handleWith(loadingView)
                        .onErrorResumeNext { error ->
                            info("syncAgentListInteractor", error)
                            // A failed sync is reported and turned into Unit so that getAgents
                            // never terminates. Otherwise every later request would be ignored.
                            errorHandler.handleError(error)
                            Single.just(Unit)
                        }
                }
                .subscribe()
        )

        // Each emitted list replaces agentsState, sorted by trimmed, lowercased name. For example,
        // " bob" comes before "Carl".
        disposable.add(
            changesAgentListInteractor.feedAgentRepository.changes(organizationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { agentsList ->
                    agentsState.value = agentsList.sortedBy { it.name.trim().lowercase() }
                }
                .onErrorResumeNext { e ->
                    info("changesAgentListInteractor", e)
                    errorHandler.handleError(e)
                    // After an error the stream completes empty, so agentsState receives no
                    // further updates.
                    Flowable.empty<List<FeedAgent>>()
                }
                .subscribe()
        )

        // addAgentRightState stays false until the selected organization loads, and then it
        // mirrors approveContract.
        disposable.add(
            organizationRepository
                .getSelected()
                .map { it.get() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { organization ->
                    addAgentRightState.value = organization.approveContract
                }
                .subscribe()
        )
    }
}
