/*
 * Keeps one organization's feed data in step with the server while the feed screen is showing. The
 * screen's chosen organization and the push connection state together decide when the sync runs.
 * Once the connection is up and the current user is known, five change streams write into the
 * feed, topic, thread and chat repositories. A full resync also runs straight away and then every
 * ten minutes. Picking another organization, picking none or reconnecting tears down the running
 * sync and starts it again.
 */
package com.evtera.application.android.cabinet.workspace.feed

import com.evtera.application.android.cabinet.core.repository.feed.FeedChatRepository
import com.evtera.application.android.cabinet.core.services.message.MessageService
import com.evtera.application.android.cabinet.workspace.OrganizationPresenter
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedParticipantRepository
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.ChatStateRepository
import com.evtera.application.cabinet.domain.service.SynchronizationService
import com.evtera.application.cabinet.domain.useCase.GetCurrentUserInteractor
import com.evtera.application.cabinet.domain.useCase.feed.SyncFeedTopicsInteractor
import com.evtera.application.cabinet.domain.useCase.feed.UpdateFeedThreadInteractor
import com.evtera.application.cabinet.domain.useCase.feed.UpdateFeedThreadStateInteractor
import com.evtera.application.cabinet.domain.useCase.feed.UpdateFeedThreadUpdateInteractor
import com.evtera.application.cabinet.domain.useCase.feed.UpdateFeedTopicStateInteractor
import com.evtera.library.commons.architecture.mvp.interactor.execute
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.library.commons.rx.retryThenTimer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx3.rxSingle
import java.util.concurrent.TimeUnit

/**
 * Gets its screen, message service, organization repository and error handler from
 * OrganizationPresenter; the other dependencies are used only by the sync pipeline built in
 * onSubscribe.
 */
class FeedPresenter(
    screen: FeedScreen,
    service: MessageService,
    repository: OrganizationRepository,
    private val chatStateRepository: ChatStateRepository,
    private val getCurrentUserInteractor: GetCurrentUserInteractor,
    private val syncFeedTopicsInteractor: SyncFeedTopicsInteractor,
    private val updateFeedTopicStateInteractor: UpdateFeedTopicStateInteractor,
    private val updateFeedThreadStateInteractor: UpdateFeedThreadStateInteractor,
    private val updateFeedThreadUpdateInteractor: UpdateFeedThreadUpdateInteractor,
    private val updateFeedThreadInteractor: UpdateFeedThreadInteractor,
    private val feedParticipantRepository: FeedParticipantRepository,
    private val feedChatRepository: FeedChatRepository,
    private val synchronizationService: SynchronizationService,
    handler: ErrorHandler
) : OrganizationPresenter<FeedScreen>(screen, service, repository, handler) {

    /**
     * Builds the whole sync pipeline and subscribes to it once; all work happens in the inner
     * streams and nothing reaches the screen.
     */
    override fun onSubscribe() {
        // The base presenter's setup runs before the sync pipeline is added to the inherited
        // disposable container.
        super.onSubscribe()

        // distinctUntilChanged drops repeats, so emitting orgA, orgA, empty starts one sync for
        // orgA and then stops it; switchMap disposes the previous organization's pipeline whenever
        // a new value arrives.
        val feedSignals = screen.startSync
            .distinctUntilChanged()
            .switchMap { optionalOrganizationId ->
                if (optionalOrganizationId.isPresent) {
                    // After distinctUntilChanged and the true filter, only a change into true gets
                    // through. The states false, true, true, false, true start the sync twice, and
                    // the second start replaces the first through switchMap.
                    synchronizationService
                        .connectPusherState()
                        .distinctUntilChanged()
                        .filter { it == true }
                        .switchMap {
                            // get() is reached only in the isPresent branch, so the optional is
                            // never empty here.
                            val organizationId = optionalOrganizationId.get()
                            // Only the first current user is taken; its identity scopes every
                            // change stream below. A later change of user does not resubscribe
                            // until the connection or organization changes.
                            getCurrentUserInteractor
                                .execute()
                                .firstOrError()
                                .flatMapObservable { it.identity.let { identity ->
                                    val observables = listOf(
                                        synchronizationService
                                            .feedActsChanges(organizationId, identity)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(Schedulers.io())
                                            .flatMap {
                                                // The feed mode is read fresh for each incoming act
                                                // from the first value that
                                                // chatStateRepository.changes() emits, bridged from
                                                // a coroutine flow into a Single.
                                                rxSingle { chatStateRepository.changes().first().feedMode }
                                                    .flatMapObservable { mode ->
                                                        if (it.edited.isNullOrEmpty()) {
                                                            // When an act has no edited threads, only the
                                                            // history insert is needed, and the act maps
                                                            // straight to Unit.
                                                            feedChatRepository
                                                                .insertFeedHistory(it, organizationId, mode)
                                                            Observable.just(Unit)
                                                        } else {
                                                            // ArrayList(edited) hands the repository a copy of
                                                            // the edited list. The update Completable is built
                                                            // here but is subscribed only through the chain
                                                            // returned below.
                                                            it.edited!!.let { edited ->
                                                                // Failed thread updates must not block the history insert
                                                                val updateThreads = updateFeedThreadInteractor
                                                                    .feedThreadRepository
                                                                    .update(organizationId, ArrayList(edited))
                                                                    .onErrorComplete()
                                                                // The history insert is called while the act is
                                                                // mapped, before the returned chain subscribes to
                                                                // the thread update.
                                                                feedChatRepository
                                                                    .insertFeedHistory(
                                                                        it,
                                                                        organizationId,
                                                                        mode
                                                                    )
                                                                // The act emits Unit only after the update
                                                                // Completable finishes, and onErrorComplete makes
                                                                // its errors count as completion.
                                                                updateThreads
                                                                    .andThen(Observable.just(Unit))
                                                            }
                                                        }
                                                    }
                                            },
                                        synchronizationService
                                            .feedStateChanges(organizationId, identity)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(Schedulers.io())
                                            .doOnNext {
                                                // doOnNext stores each state as a side effect and
                                                // passes the value through unchanged to the merged
                                                // stream.
                                                updateFeedTopicStateInteractor
                                                    .feedTopicRepository
                                                    .insertFeedState(organizationId, it)
                                            },
                                        synchronizationService
                                            .feedThreadStateChanges(organizationId, identity)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(Schedulers.io())
                                            .doOnNext {
                                                // Thread-state changes are stored the same way as
                                                // topic state, through the topic repository with the
                                                // organization id.
                                                updateFeedThreadStateInteractor
                                                    .feedTopicRepository
                                                    .insertFeedThreadState(organizationId, it)
                                            },
                                        synchronizationService
                                            .feedTopicsChanges(organizationId, identity)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(Schedulers.io())
                                            .flatMap {
                                                // The payload of a topic change is ignored; any
                                                // change triggers a full topic sync for the
                                                // organization.
                                                syncFeedTopicsInteractor
                                                    .execute(argument = SyncFeedTopicsInteractor.Argument(organizationId))
                                                    .toObservable()
                                            },
                                        synchronizationService
                                            .feedThreadChanges(organizationId, identity)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(Schedulers.io())
                                            .flatMap {
                                                // Unlike topic changes, thread changes carry their
                                                // own data, which is passed to updateThreads.
                                                updateFeedThreadUpdateInteractor
                                                    .feedThreadRepository
                                                    .updateThreads(organizationId, it)
                                                    .toObservable()
                                            },
                                    )

                                    // All five streams run at once. Under Rx rules, an error in
                                    // any one ends the merge and disposes the others.
                                    val combined = Observable.mergeArray(*observables.toTypedArray())

                                    // Full resync every 10 minutes alongside the socket streams
                                    Observable
                                        .merge(
                                            Observable
                                                .interval(0, 10, TimeUnit.MINUTES)
                                                .flatMapCompletable {
                                                    // The delay of zero makes the first resync run on
                                                    // subscribe and then every ten minutes. Tags, topics
                                                    // and chats sync in that order, and each step starts
                                                    // only after the one before completes. A failure
                                                    // ends the interval, which brings the retry below
                                                    // into play.
                                                    feedParticipantRepository
                                                        .tagsSync(organizationId)
                                                        .andThen(
                                                            syncFeedTopicsInteractor.execute(
                                                                argument = SyncFeedTopicsInteractor.Argument(organizationId)
                                                            )
                                                        )
                                                        .andThen(
                                                            feedChatRepository.sync(organizationId)
                                                        )
                                                }
                                                .toObservable<Any>(),
                                            combined
                                        )
                                } }
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .subscribeOn(Schedulers.io())
                                .ignoreElements()
                                .retryThenTimer(
                                    TimeUnit.SECONDS,
                                )
                                .toObservable<Any>()
                        }
                } else {
                    // With no organization selected, the stream is empty. switchMap has already
                    // disposed any earlier organization's sync.
                    Observable.empty<Any>()
                }
            }

        // subscribeBy is given no handlers. The subscription goes into the inherited disposable
        // container alongside the presenter's other subscriptions.
        disposable.add(feedSignals.subscribeBy())
    }
}
