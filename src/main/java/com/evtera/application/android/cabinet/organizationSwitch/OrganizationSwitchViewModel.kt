/*
 * Backs an organization picker screen. Each refresh signal restarts a debounced search-text
 * pipeline, which builds a new Pager of OrganizationsDataSource for every distinct query and is
 * cached in viewModelScope. Outside outsourcer mode, the same signal also starts a repository sync
 * whose loading state ends the swipe-to-refresh indicator. On creation the stored selected
 * organization is read into Compose state. switchOrganization blocks its caller until the
 * selection is stored or switched, and errors go to errorHandler and the log.
 */
package com.evtera.application.android.cabinet.organizationSwitch

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.android.cabinet.workspace.docs.viewModel.RxViewModel
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.useCase.GetOrganizationsListInteractor
import com.evtera.application.cabinet.domain.useCase.SetSelectedOrganizationInteractor
import com.evtera.application.cabinet.domain.useCase.SwitchOrganizationInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.google.accompanist.swiperefresh.SwipeRefreshState

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.rx3.asFlow

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class OrganizationSwitchViewModel(
    val organizationRepository: OrganizationRepository,
    val getOrganizationsListInteractor: GetOrganizationsListInteractor,
    val switchOrganizationInteractor: SwitchOrganizationInteractor,
    val setSelectedOrganizationInteractor: SetSelectedOrganizationInteractor,
    internal val errorHandler: ErrorHandler,
    private val isOutsourcerMode: Boolean
) : RxViewModel(), AnkoLogger {

    val searchTextState = mutableStateOf("")
    var isFiltered by mutableStateOf(false)

    var defaultOrganization by mutableStateOf<Organization?>(null)
    var selectedOrganization by mutableStateOf<Organization?>(null)

    /**
     * Defaults to Unit so the paging pipeline and the sync both start as soon as they subscribe;
     * pushing another Unit restarts both.
     */
    internal val refreshSubject = BehaviorSubject.createDefault(Unit)
    private val refreshObservable: Observable<Unit> = refreshSubject.hide()
    val swipeRefreshState = SwipeRefreshState(false)
    /**
     * Only clears the refresh indicator when loading ends; nothing here sets it to true.
     */
    private val loadingView = LoadingStatableView { if (!it) swipeRefreshState.isRefreshing = false }

    /**
     * The outer transformLatest cancels the previous search pipeline on every refresh, so a
     * refresh rebuilds the Pager even when the query is unchanged.
     */
    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    val organizationsFlow: Flow<PagingData<OrganizationData>> = refreshObservable.asFlow().transformLatest { _ ->
        val pagingFlow = snapshotFlow { searchTextState.value }
            .debounce(500)
            .map {
                it.trim()
            }
            .map {
                // isFiltered follows any non-empty trimmed text, even text too short to be
                // applied; for example "ab" sets it true while the query sent is "".
                isFiltered = it.isNotEmpty()
                // Queries shorter than 3 characters load the unfiltered list
                if (it.length < 3) ""
                else it

            }.distinctUntilChanged()
            .transformLatest {
                // Because of distinctUntilChanged, typing "a" and then "ab" maps to "" both times
                // and keeps the same Pager; each new distinct query replaces the previous pager
                // flow.
                val pager = Pager(
                    config = PagingConfig(
                        pageSize = 60
                    )
                ) {
                    OrganizationsDataSource(
                        getOrganizationsListInteractor,
                        organizationRepository,
                        it,
                        isOutsourcerMode
                    ) { organization ->
                        if (defaultOrganization == null) {
                            defaultOrganization = organization
                        }
                    }
                }
                emitAll(pager.flow)
            }
        emitAll(pagingFlow)
    }.cachedIn(viewModelScope)

    init {
        // Loads the persisted selection off the main thread; an empty Optional leaves
        // selectedOrganization as it was.
        organizationRepository.getSelected().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                if (it.isPresent) {
                    selectedOrganization = it.get()
                }
            }.subscribeBy(onError = { errorHandler.handleError(it) })
            .addTo(disposable)

        if (!isOutsourcerMode) {
            // switchMapCompletable disposes a running sync when a new refresh arrives, so only the
            // latest sync drives loadingView.
            refreshObservable.switchMapCompletable {
                organizationRepository.sync()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(loadingView).onErrorComplete {
                        // Returning true below turns every sync error into completion, so the
                        // refresh chain stays subscribed for later refreshes.
                        errorHandler.handleError(it)
                        info("OrganizationSync", it)
                        true
                    }
            }.subscribeBy().addTo(disposable)
        }
    }

    /**
     * Blocks the calling thread via blockingAwait until the work completes; errors are reported
     * and logged, then rethrown to the caller by blockingAwait.
     */
    fun switchOrganization(organization: Organization) {
        if (isOutsourcerMode) {
            // In outsourcer mode the selection is only stored through the interactor's repository,
            // and the switch interactor is not called.
            setSelectedOrganizationInteractor.organizationRepository.setSelected(organization)
                .subscribeOn(Schedulers.io())
                .doOnError {
                    info("Failed set outsourcer organization", it)
                    errorHandler.handleError(it)
                }.blockingAwait()
        } else {
            switchOrganizationInteractor.execute(SwitchOrganizationInteractor.Argument(organization.identity))
                .subscribeOn(Schedulers.io())
                .doOnError {
                    info("Failed switch user organization", it)
                    errorHandler.handleError(it)
                }.blockingAwait()
        }

    }

}
