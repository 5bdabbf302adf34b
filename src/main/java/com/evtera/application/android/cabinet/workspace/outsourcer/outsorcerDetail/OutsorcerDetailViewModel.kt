/*
 * Loads one organization and its list of responsibles for a detail screen, and exposes them as
 * Compose state along with a progress bar and a swipe-refresh state. Two independent Rx pipelines
 * each start once at construction and again on every refreshSubject emission. Each one runs a sync
 * step first and then reads the result into state. Both pipelines share loadingView, which picks
 * between the progress bar and the swipe indicator. Errors go to errorHandler and the log, then
 * are swallowed so the pipelines keep listening for refreshes.
 */
package com.evtera.application.android.cabinet.workspace.outsourcer.outsorcerDetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.android.cabinet.workspace.docs.viewModel.RxViewModel
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.organization.responsible.Responsible
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.useCase.GetOrganizationsInteractor
import com.evtera.application.cabinet.domain.useCase.GetResponsiblesInteractor
import com.evtera.application.cabinet.domain.useCase.SyncOrganizationsInteractor
import com.evtera.application.cabinet.domain.useCase.SyncResponsiblesInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.google.accompanist.swiperefresh.SwipeRefreshState

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class OutsorcerDetailViewModel(
    getOrganizationsInteractor: GetOrganizationsInteractor,
    private val syncOrganizationsInteractor: SyncOrganizationsInteractor,
    private val getResponsiblesInteractor: GetResponsiblesInteractor,
    private val syncResponsiblesInteractor: SyncResponsiblesInteractor,
    private val errorHandler: ErrorHandler,
    private val organizationRepository: OrganizationRepository,
    private val organizationId: OrganizationId,
) : RxViewModel(), AnkoLogger {
    override val loggerTag: String
        get() = super.loggerTag
    /**
     * Stays null until the first read succeeds; a later failed read leaves the previous value in
     * place.
     */
    val organizationState: MutableState<Organization?> = mutableStateOf(null)
    /**
     * Starts empty and is only replaced on a successful read, so a failed refresh keeps the last
     * shown list.
     */
    val responsibleListState: MutableState<List<Responsible>> = mutableStateOf(listOf())
    /**
     * Each emission restarts both the organization and the responsibles pipelines; both subscribe
     * in init, so no emission can arrive before them.
     */
    val refreshSubject = PublishSubject.create<Unit>()
    val progressBarState = ProgressBarState()
    val swipeRefreshState = SwipeRefreshState(false)

    /**
     * Gets a visible flag. For example, with isRefreshing true and visible true,
     * needAvoidProgressBar is true and only the swipe indicator shows. With visible false, both
     * indicators are cleared, even if the other pipeline is still loading. This is declared before
     * init so it already exists when the pipelines start.
     */
    private val loadingView = LoadingStatableView { visible ->
        // Swipe-to-refresh already shows its own indicator, so the progress bar is not shown on top of it
        val needAvoidProgressBar = swipeRefreshState?.isRefreshing ?: false && visible

        if (!needAvoidProgressBar) progressBarState?.setProgress(visible)

        if (!visible) {
            swipeRefreshState?.isRefreshing = false
            progressBarState?.setProgress(false)
        }
    }

    init {
        // startWithItem makes the first load run at construction; each refreshSubject emission
        // then re-syncs and re-reads. flatMapMaybe does not cancel earlier passes, so overlapping
        // refreshes run side by side.
        refreshSubject
            .startWithItem(Unit)
            .flatMapMaybe {
                // A failed sync is reported and turned into completion by returning true, so the
                // organization read in andThen still runs.
                syncOrganizationsInteractor.execute(Unit)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(loadingView)
                    .onErrorComplete {
                        errorHandler.handleError(it)
                        info("syncOrganizationsInteractor", it)
                        true
                    }
                    .andThen(organizationRepository.get(organizationId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .handleWith(loadingView)
                        .doOnSuccess { organizationState.value = it }
                        .doOnError {
                            errorHandler.handleError(it)
                            info("organizationRepository", it)
                        }
                        .onErrorComplete())
            }
            .subscribeBy()
            .addTo(disposable)

        refreshSubject
            .startWithItem(Unit)
            .flatMapMaybe {
                // Runs alongside the organization pipeline with no ordering between them; its sync
                // errors are handled the same way, so the read below still happens.
                syncResponsiblesInteractor.execute(organizationId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(loadingView)
                    .onErrorComplete {
                        errorHandler.handleError(it)
                        info("syncResponsiblesInteractor", it)
                        true
                    }
                    .andThen(getResponsiblesInteractor.execute(organizationId)
                        .firstOrError()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .handleWith(loadingView)
                        .doOnSuccess {
                            // Also reached after a failed sync, so whatever list the read returns
                            // is still shown.
                            responsibleListState.value = it
                        }
                        .doOnError {
                            errorHandler.handleError(it)
                            info("getResponsiblesInteractor", it)
                        }
                        .onErrorComplete()
                    )
            }
            .subscribeBy()
            .addTo(disposable)
    }
}
