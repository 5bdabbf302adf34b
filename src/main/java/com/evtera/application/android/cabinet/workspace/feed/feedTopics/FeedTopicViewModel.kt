/*
 * Fills a shared FeedTopicState from three Rx chains that start in init, are disposed through the
 * view model's disposable, and write on the main thread. Organization changes update the
 * organization list and the selection and, while one is selected, load the active topics for the
 * feed mode. The account is read once for the user type, and feed topics are synced at start and
 * on every refreshSubject emission.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedTopics

import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.android.cabinet.workspace.docs.viewModel.RxViewModel
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopic
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.SwitchOrganizationInteractor
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedTopicListForModeInteractor
import com.evtera.application.cabinet.domain.useCase.feed.SyncFeedTopicsInteractor
import com.evtera.library.commons.architecture.mvp.interactor.execute
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.library.commons.optional.toOptional

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import kotlin.comparisons.compareBy

import kotlinx.collections.immutable.toImmutableList

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

class FeedTopicViewModel(
    private val feedMode: FeedMode,
    defaultTopicId: String,
    private val organizationId: OrganizationId,
    private val getFeedTopicListForModeInteractor: GetFeedTopicListForModeInteractor,
    private val syncFeedTopicsInteractor: SyncFeedTopicsInteractor,
    private val organizationRepository: OrganizationRepository,
    switchOrganizationInteractor: SwitchOrganizationInteractor,
    getAccountInteractor: GetAccountInteractor,
    private val errorHandler: ErrorHandler,
) : RxViewModel(), AnkoLogger {
    val state = FeedTopicState()

    /**
     * Each Unit pushed here starts a new feed topic sync, and switchMapCompletable disposes any
     * sync still running at that moment.
     */
    val refreshSubject = PublishSubject.create<Unit>()
    val switchOrganization = PublishSubject.create<OrganizationId>()

    init {

        organizationRepository.changes()
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { list ->
                state.organizationList = list
                // Takes the first selected organization, or null when none is selected or the list
                // is empty.
                state.currentOrganization = list.firstOrNull { it.isSelected }
            }
            .onErrorComplete {
                // Returning true swallows the error and completes the chain, so no further
                // organization changes are observed after it.
                errorHandler.handleError(it)
                info("OrganizationRepository", it)
                true
            }
            .map { list -> list.firstOrNull { it.isSelected }?.identity.toOptional() }
            .distinctUntilChanged()
            // Topics are loaded only while an organization is selected
            .switchMap {
                // Runs only when the selected identity appears, disappears or changes, because of
                // the distinctUntilChanged above, and switchMap disposes the previous topic load.
                if (it.isPresent) {
                    // Keeps topics that are both active and available, sorted by name: active,
                    // available "News" and "Alerts" plus an inactive "Events" give ["Alerts",
                    // "News"].
                    getFeedTopicListForModeInteractor
                        .execute(
                            GetFeedTopicListForModeInteractor.Argument(
                                organizationId = organizationId,
                                feedMode = feedMode
                            )
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext { topics ->
                            state.topicList = topics
                                .filter { it.isActive && it.available }
                                .sortedWith(compareBy { it.name })
                                .toImmutableList()
                        }
                        .onErrorComplete {
                            // Errors end only this inner load, and the organization stream keeps
                            // running.
                            errorHandler.handleError(it)
                            info("GetFeedTopicListInteractor", it)
                            true
                        }
                } else {
                    // With no selection, this empty list is not written to state, so topicList
                    // keeps its last value.
                    Flowable.just(listOf<FeedTopic>())
                }
            }
            .subscribeBy()
            .addTo(disposable)

        getAccountInteractor.execute()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                val userType = it.userType
                state.userType = userType
            }
            .doOnError {
                // The error is already handled here, so the empty onError in subscribeBy only
                // keeps RxJava from reporting it as unhandled.
                errorHandler.handleError(it)
                info("AccountInteractor", it)
            }
            .subscribeBy(onError = {})
            .addTo(disposable)

        // startWithItem runs the first sync as soon as the view model is created.
        refreshSubject.startWithItem(Unit)
            .switchMapCompletable {
                // The onErrorComplete after handleWith keeps a failed sync from ending the outer
                // chain, so later refreshes still sync.
                syncFeedTopicsInteractor
                    .execute(
                        SyncFeedTopicsInteractor.Argument(
                            organizationId = organizationId,
                        )
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(state.loading)
                    .onErrorComplete {
                        errorHandler.handleError(it)
                        info("SyncFeedTopicsInteractor", it)
                        true
                    }
            }
            .subscribeBy()
            .addTo(disposable)

    }
}
