/*
 * Connects a workspace screen to background synchronization, logout, account display, the chat
 * badge and organization switching, using RxJava streams started in onSubscribe. One shared stream
 * of selected-organization changes feeds four pipelines. The first stores the feed mode. The other
 * three keep agents, organization users and organizations in sync while an organization is
 * selected. The remaining pipelines react to screen events: they fetch and show the account type,
 * run logout on demand, switch organization and combine three sources into a badge count. Every
 * subscription is added to the presenter's disposable so they are released together.
 */
package com.evtera.application.android.cabinet.workspace

import com.evtera.application.android.cabinet.core.repository.feed.FeedChatRepository
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.repository.OrganizationUserRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedAgentRepository
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.ChatStateRepository
import com.evtera.application.cabinet.domain.service.SynchronizationService
import com.evtera.application.cabinet.domain.useCase.CountUnreadChatInteractor
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.GetChangesSelectedOrganizationInteractor
import com.evtera.application.cabinet.domain.useCase.GetOrganizationsInteractor
import com.evtera.application.cabinet.domain.useCase.GetSelectedOrganizationInteractor
import com.evtera.application.cabinet.domain.useCase.LogoutInteractor
import com.evtera.application.cabinet.domain.useCase.SwitchOrganizationInteractor
import com.evtera.library.commons.architecture.mvp.interactor.execute
import com.evtera.library.commons.architecture.mvp.presenter.RxPresenter
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.library.commons.optional.orNull
import com.evtera.library.commons.rx.retryThenTimer

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.zipWith
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.Triple

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info

/**
 * Holds only injected collaborators; all behaviour lives in onSubscribe, and the screen is the
 * only target of UI calls.
 */
class WorkspacePresenter<Screen : WorkspaceScreen> (
    screen: Screen,
    val switchOrganizationInteractor: SwitchOrganizationInteractor,
    val organizationRepository: OrganizationRepository,
    val organizationUserRepository: OrganizationUserRepository,
    val feedAgentRepository: FeedAgentRepository,
    val countUnreadChatInteractor: CountUnreadChatInteractor,
    val getSelectedOrganizationInteractor: GetSelectedOrganizationInteractor,
    val getChangesSelectedOrganizationInteractor: GetChangesSelectedOrganizationInteractor,
    val synchronizationService: SynchronizationService,
    val getAccountInteractor: GetAccountInteractor,
    val getOrganizationsInteractor: GetOrganizationsInteractor,
    val feedChatRepository: FeedChatRepository,
    val logoutInteractor: LogoutInteractor,
    val chatStateRepository: ChatStateRepository,
    val errorHandler: ErrorHandler
) : RxPresenter<Screen>(screen), AnkoLogger {
    /**
     * Calls super first, then builds every pipeline; nothing runs until this method is called.
     */
    override fun onSubscribe() {
        super.onSubscribe()

        // publish().refCount() makes the four pipelines below share one upstream subscription,
        // opened with the first subscriber and dropped when all have been disposed.
        val changesSelectedOrganization = getChangesSelectedOrganizationInteractor.execute()
            .toObservable()
            .publish()
            .refCount()

        // Unlike the pipelines below, this one compares whole optional values, so any change to
        // the selected organization rewrites its feed mode; switchMap abandons a pending write
        // when a newer value arrives.
        changesSelectedOrganization
            .distinctUntilChanged()
            .observeOn(Schedulers.io())
            .switchMapCompletable { organization ->
                if (organization.isPresent) {
                    // Writes feed mode, default topic and identity in one call, keyed by the
                    // organization's identity.
                    organizationRepository.insertOrUpdateFeedMode(
                        organization.get().feedMode, organization.get().defaultTopicId, organization.get().identity
                    )
                } else {
                    Completable.complete()
                }
            }
            .subscribeOn(Schedulers.io())
            .retryThenTimer(TimeUnit.SECONDS)
            .subscribeBy()
            .also { disposable.add(it) }

        // Agents: live changes while the pusher is connected plus a periodic full sync
        changesSelectedOrganization
            .distinctUntilChanged { old, new -> old.orNull()?.identity == new.orNull()?.identity }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { organization ->
                if (organization.isPresent) {
                    // Runs on the main thread because it touches the screen, and only when the
                    // identity changes, so a contract flag that flips later on the same
                    // organization does not reopen this screen.
                    if (organization.get().contract.isOfferConcluding) {
                        screen.openContractScreen()
                    }
                }
            }
            .observeOn(Schedulers.io())
            .switchMapCompletable { organization ->
                if (organization.isPresent) {
                    // Each false-to-true change of the pusher state restarts the inner work
                    // through switchMap; false values are filtered out, so they do not cancel work
                    // that is already running.
                    synchronizationService.connectPusherState()
                        .distinctUntilChanged()
                        .filter { it }
                        .switchMapCompletable {
                            // Runs both sources at once: concatMap applies agent updates one by
                            // one in arrival order, while the interval syncs at once and then
                            // every 10 minutes (t=0, 10, 20 min).
                            Completable.mergeArray(
                                synchronizationService.agentsChanges(organization.get().identity)
                                    .concatMapCompletable { feedAgentRepository.updateAgent(it) },
                                Observable.interval(0, 10, TimeUnit.MINUTES)
                                    .flatMapCompletable {
                                        // The sync result is discarded; only completion or an
                                        // error matters.
                                        feedAgentRepository.sync(organization.get().identity).ignoreElement()
                                    }
                            )
                        }
                } else {
                    Completable.complete()
                }
            }
            .subscribeOn(Schedulers.io())
            .retryThenTimer(TimeUnit.SECONDS)
            .subscribeBy()
            .also { disposable.add(it) }

        // Organization users: live changes while the pusher is connected plus a periodic full sync
        changesSelectedOrganization
            .distinctUntilChanged { old, new -> old.orNull()?.identity == new.orNull()?.identity }
            .switchMapCompletable { organization ->
                if (organization.isPresent) {
                    // Same pusher gating as the agents pipeline, so user changes are applied only
                    // after the pusher has reported a connection.
                    synchronizationService.connectPusherState()
                        .distinctUntilChanged()
                        .filter { it }
                        .switchMapCompletable {
                            // User updates are applied in order; the interval starts a full user
                            // sync at once and again every 10 minutes.
                            Completable.mergeArray(
                                synchronizationService.usersChanges(organization.get().identity)
                                    .concatMapCompletable { organizationUserRepository.updateOrganizationUser(it) },
                                Observable.interval(0, 10, TimeUnit.MINUTES)
                                    .flatMapCompletable { organizationUserRepository.sync("") }
                            )
                        }
                } else {
                    Completable.complete()
                }
            }
            .subscribeOn(Schedulers.io())
            .retryThenTimer(TimeUnit.SECONDS)
            .subscribeBy()
            .also { disposable.add(it) }

        // Organizations: live changes while the pusher is connected plus a periodic full sync
        changesSelectedOrganization
            .distinctUntilChanged { old, new -> old.orNull()?.identity == new.orNull()?.identity }
            .switchMapCompletable { organization ->
                if (organization.isPresent) {
                    // The interval here sits outside the pusher gate, so organizations sync every
                    // 10 minutes whenever one is selected, even with no pusher connection.
                    Completable.mergeArray(
                        synchronizationService.connectPusherState()
                            .distinctUntilChanged()
                            .filter { it }
                            .switchMapCompletable {
                                // Contract-status changes and organization changes go through the
                                // same update call; concatMap keeps the writes from overlapping.
                                val organizationsChanges =
                                    synchronizationService.organizationsChanges(organization.get().identity)
                                Observable.merge(
                                    synchronizationService.organizationContractStatusChanges(organization.get().identity),
                                    organizationsChanges
                                )
                                    .concatMapCompletable { organizationRepository.updateOrganization(it) }
                            },
                        Observable.interval(0, 10, TimeUnit.MINUTES)
                            .flatMapCompletable { organizationRepository.sync() }
                    )
                } else {
                    Completable.complete()
                }
            }
            .subscribeOn(Schedulers.io())
            .retryThenTimer(TimeUnit.SECONDS)
            .subscribeBy()
            .also { disposable.add(it) }

        // Built once and reused by two triggers below; each trigger subscribes to this chain
        // again. The io subscribeOn is nearest the source, so it decides the thread the interactor
        // runs on.
        val logout = logoutInteractor.execute()
            .subscribeOn(Schedulers.io())
            .toMaybe()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { reasonedMessage ->
                if (reasonedMessage) {
                    // The interactor's Boolean decides whether the logout message is shown; false
                    // completes silently.
                    screen.displayLogout()
                }
            }
            .onErrorComplete { throwable ->
                errorHandler.handleError(throwable)
                // Errors become completion, so the streams that switch into this Maybe stay alive
                // after a failed logout.
                info("LogoutInteractor", throwable)
                true
            }

        // Logs out once the user no longer has any organizations
        screen.enabledSyncChanges
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap { enabledSyncChanges ->
                if (enabledSyncChanges) {
                    // Debounce waits for the organization list to stay unchanged for 4 seconds,
                    // and skip(1) drops the first settled list. Example: [A] settles and is
                    // skipped; a later [] that stays for 4 s triggers logout. When sync is
                    // disabled, switchMap disposes this chain.
                    getOrganizationsInteractor.execute()
                        .debounce(4, TimeUnit.SECONDS, Schedulers.computation())
                        .skip(1)
                        .switchMapMaybe { organizations ->
                            if (organizations.isEmpty()) logout else Maybe.empty<Boolean>()
                        }
                } else Flowable.empty<Boolean>()
            }
            .subscribe()
            .also { disposable.add(it) }

        // Each request cancels any earlier fetch still running and loads the account and the
        // selected organization together.
        screen.getCurrentType
            .switchMapMaybe {
                // zipWith pairs the two results, so the screen is updated only when both succeed;
                // any error is handled and turned into completion.
                getAccountInteractor.execute()
                    .zipWith(getSelectedOrganizationInteractor.execute())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { (account, organization) ->
                        screen.displayUserType(account.userType, organization.orNull())
                    }
                    .toMaybe()
                    .onErrorComplete { throwable ->
                        errorHandler.handleError(throwable)
                        // Returning true swallows the error so later requests still work.
                        info("AccountInteractor", throwable)
                        true
                    }
            }
            .subscribe()
            .also { disposable.add(it) }

        // Each click runs the shared logout chain; a new click cancels one still running.
        screen.logoutClicks
            .switchMapMaybe { logout }
            .subscribe()
            .also { disposable.add(it) }

        // combineLatest emits only after all three sources have produced a value, then again on
        // every change of any of them.
        Observable.combineLatest(
            feedChatRepository.chatBadgeVisible,
            screen.chatSelectionState,
            countUnreadChatInteractor.execute().toObservable()
        ) { isNotification, isRead, result ->
            Triple(isNotification, isRead, result)
        }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { (isNotification, isRead, result) ->
                if (!isNotification && isRead) {
                    // Hidden notification with the chat selected forces zero, e.g. (false, true,
                    // 5) shows 0, while (true, true, 5) or (false, false, 5) shows 5.
                    screen.displayChatBadge(0)
                } else {
                    // unreadCount comes straight from the interactor's latest result.
                    screen.displayChatBadge(result.unreadCount)
                }
            }
            .doOnError { throwable ->
                info("Chat badge counter", throwable)
                // After an error the stream emits a single Unit and completes, so the badge keeps
                // its last value and is no longer updated.
                errorHandler.handleError(throwable)
            }
            .map { Unit }
            .onErrorReturnItem(Unit)
            .subscribeBy()
            .also { disposable.add(it) }

        // A newer organization choice cancels a switch still in progress.
        screen.switchOrganization
            .switchMapCompletable { organization ->
                switchOrganizationInteractor.execute(SwitchOrganizationInteractor.Argument(organization))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorComplete { throwable ->
                        info("SwitchOrganizationInteractor", throwable)
                        // Errors are reported and then turned into completion by returning true,
                        // so later switch requests are still handled.
                        errorHandler.handleError(throwable)
                        true
                    }
            }
            .subscribe()
            .also { disposable.add(it) }
    }
}
