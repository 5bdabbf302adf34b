/*
 * Keeps the organization list for a Compose screen in snapshot state and drives syncing of that
 * list with the backend. Every refreshSubject emission, plus one at construction, starts a
 * repository sync. switchMapCompletable disposes a sync that is still running when a newer one
 * starts. A second stream copies repository changes into organizationList on the main thread. Both
 * subscriptions go into the inherited disposable.
 */
package com.evtera.application.android.cabinet.workspace.feed.organizations

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.android.cabinet.workspace.docs.viewModel.RxViewModel
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.useCase.SwitchOrganizationInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.library.commons.rx.retryThenTimer
import java.util.concurrent.TimeUnit
import com.google.accompanist.swiperefresh.SwipeRefreshState

import com.evtera.library.commons.architecture.mvp.interactor.execute
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import kotlinx.collections.immutable.persistentListOf

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class FeedOrganizationsViewModel(
    private val organizationRepository: OrganizationRepository,
    private val switchOrganizationInteractor: SwitchOrganizationInteractor,
    private val errorHandler: ErrorHandler
) : RxViewModel(), AnkoLogger {

    private val refreshSubject = PublishSubject.create<Unit>()
    var organizationList by mutableStateOf<List<Organization>>(persistentListOf())

    private val swipeRefreshState = SwipeRefreshState(false)
    private val progressBarState = ProgressBarState()

    /**
     * Maps loading events onto two indicators. While a swipe refresh is active, loading = true
     * leaves the progress bar hidden, so only one spinner shows. loading = false always clears
     * both indicators.
     */
    private val loadingView = LoadingStatableView { loading ->
        if (swipeRefreshState?.isRefreshing != true || !loading) {
            progressBarState?.progress = loading
        }

        if (!loading) {
            swipeRefreshState?.isRefreshing = false
            progressBarState?.progress = false
        }
    }

    init {
        // startWithItem syncs the organizations once when the screen opens.
        refreshSubject.startWithItem(Unit)
            .switchMapCompletable {
                organizationRepository
                    .sync()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(loadingView)
                    .onErrorComplete { e ->
                        errorHandler.handleError(e)
                        info("OrganizationSync", e)
                        true
                    }
            }
            .subscribeBy()
            .let(disposable::add)

        organizationRepository
            .changes()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Runs on the main thread because of the observeOn above. Assigning this snapshot
                // state lets Compose recompose with the new list.
                organizationList = it
            }
            .doOnError { e ->
                errorHandler.handleError(e)
                // Sits before retryThenTimer, so each failed attempt is reported and logged before
                // the stream is subscribed again.
                info("OrganizationChanges", e)
            }
            .ignoreElements()
            .retryThenTimer(TimeUnit.SECONDS)
            .subscribeBy()
            .let(disposable::add)
    }

    /**
     * Makes the organization the selected one; the chat follows the selection.
     */
    fun switchOrganization(id: OrganizationId) {
        // The interactor runs on the io scheduler and nothing observes success. Only failures
        // surface, through errorHandler.
        switchOrganizationInteractor.execute(SwitchOrganizationInteractor.Argument(id))
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = errorHandler::handleError)
    }
}
