/*
 * Connects the journal screen's event streams to domain interactors and sends their results back
 * to the screen. onSubscribe first runs the parent's setup and then subscribes to six streams:
 * organization switch, user type, journal load, history load, approval and comment. Every stream
 * delivers results to the screen on the Android main thread. Every stream also turns a failure
 * into an empty item or a Unit item, so one failed request does not end its stream. All
 * subscriptions go into the shared disposable and therefore share its lifetime.
 */
package com.evtera.application.android.cabinet.workspace.journal

import com.evtera.application.android.cabinet.core.views.statableView.handleWith
import com.evtera.application.android.cabinet.workspace.OrganizationPresenter
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicCode
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.useCase.SwitchOrganizationInteractor
import com.evtera.library.commons.architecture.mvp.interactor.execute
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.evtera.library.commons.optional.orNull
import com.evtera.library.commons.optional.toOptional
import com.evtera.library.commons.rx.toSignal
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import org.jetbrains.anko.info

/**
 * The screen, message service, organization repository and error handler go to the parent
 * presenter. The interactors and the feed topic repository stay here as public properties.
 */
class JournalPresenter(
    screen: JournalScreen,
    messageService: com.evtera.application.android.cabinet.core.services.message.MessageService,
    organizationRepository: OrganizationRepository,
    val switchOrganizationInteractor: SwitchOrganizationInteractor,
    val getJournalInteractor: com.evtera.application.cabinet.domain.useCase.GetJournalInteractor,
    val getAccountInteractor: com.evtera.application.cabinet.domain.useCase.GetAccountInteractor,
    val getJournalHistoryInteractor: com.evtera.application.cabinet.domain.useCase.GetJournalHistoryInteractor,
    val createApprovalJournalInteractor: com.evtera.application.cabinet.domain.useCase.CreateApprovalJournalInteractor,
    val addJournalCommentInteractor: com.evtera.application.cabinet.domain.useCase.AddJournalCommentInteractor,
    val feedTopicRepository: com.evtera.application.cabinet.domain.repository.feed.FeedTopicRepository,
    errorHandler: ErrorHandler,
) : OrganizationPresenter<JournalScreen>(screen, messageService, organizationRepository, errorHandler) {

    /**
     * The parent's onSubscribe runs before any of this screen's subscriptions are added.
     */
    override fun onSubscribe() {
        super.onSubscribe()
        with(screen) {
            // switchMapCompletable cancels an organization switch still in flight when a new one
            // is requested. Errors here are logged and reported, then dropped so later switches run.
            switchOrganization.switchMapCompletable {
                // Each emitted value is wrapped as the interactor's argument. Work runs on the io
                // scheduler and errors are handled on the main thread.
                switchOrganizationInteractor.execute(SwitchOrganizationInteractor.Argument(it))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete { }
                    .doOnError { error ->
                        info("getJournalInteractor", error)
                        errorHandler.handleError(error)
                    }
                    .onErrorComplete()
            }
                .subscribeBy()
                .addTo(disposable)

            // switchMapMaybe drops a pending account lookup when a newer request arrives. Only the
            // user type from the account reaches the screen.
            getUserType.switchMapMaybe {
                getAccountInteractor.execute()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess {
                        screen.displayUserType(it.userType)
                    }
                    .doOnError { error ->
                        errorHandler.handleError(error)
                        info("AccountInteractor", error)
                    }
                    .toMaybe()
                    .onErrorComplete()
            }.subscribeBy()
                .addTo(disposable)

            // flatMapMaybe keeps every load in flight. If the screen asks for journals A and B,
            // both results are displayed and neither request is cancelled.
            loadJournal.flatMapMaybe { journalId ->
                getJournalInteractor
                    .execute(journalId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess { screen.displayJournal(it) }
                    .toMaybe()
                    .onErrorResumeNext { throwable ->
                        if (throwable !is com.evtera.application.cabinet.domain.model.core.journal.JournalIsEmpty) {
                            // A JournalIsEmpty failure is ignored here: it shows no error state
                            // and is not reported. Any other failure marks this journal id as
                            // failed before the error is reported.
                            screen.loadErrorJournal(journalId)
                            info("getJournalInteractor", throwable)
                            errorHandler.handleError(throwable)
                        }
                        // Completing empty on a failure keeps loadJournal alive for later ids.
                        Maybe.empty()
                    }
            }
                .subscribeBy()
                .addTo(disposable)

            // A newer history request cancels an older one. The full args object is passed on to
            // displayHistory, so the screen gets back the request that produced the result.
            loadHistory.switchMapMaybe { args ->
                getJournalHistoryInteractor
                    .execute(args.organizationId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .handleWith(screen.loadingView)
                    .doOnSuccess { screen.displayHistory(it, args) }
                    .toMaybe()
                    .onErrorResumeNext { error ->
                        info("getJournalHistoryInteractor", error)
                        // The failure is reported and swallowed. displayHistory is not called for
                        // that request.
                        errorHandler.handleError(error)
                        Maybe.empty()
                    }
            }.subscribeBy()
                .addTo(disposable)

            approveJournal
                .switchMapMaybe {
                    // On success the reload uses the identity of the journal the interactor
                    // returns, not the argument it was given.
                    createApprovalJournalInteractor
                        .execute(argument = it)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess { journal -> screen.reloadJournal(journal.identity) }
                        .toMaybe()
                        .onErrorResumeNext { error ->
                            info("createApprovalJournalInteractor", error)
                            errorHandler.handleError(error)
                            Maybe.empty()
                        }
                }
                .subscribeBy()
                .addTo(disposable)

            // The message is trimmed before it is sent. The feed topic lookup runs only after the
            // comment completes. It takes only the first emission of topic changes for the
            // organization, so a stream that completes without emitting becomes an error.
            commentJournal
                .switchMapSingle { (journalId, message, organizationId) ->
                    addJournalCommentInteractor
                        .execute(com.evtera.application.cabinet.domain.useCase.AddJournalCommentInteractor.Argument(journalId, message.trim()))
                        .andThen(feedTopicRepository.changes(organizationId)
                            .firstOrError()
                            .map { topics ->
                                // Prefer the journals topic, fall back to the single topic
                                (topics.firstOrNull { feedTopic -> feedTopic.code == FeedTopicCode.JOURNALS }
                                    ?: topics.firstOrNull { feedTopic -> feedTopic.code == FeedTopicCode.SINGLE })
                                    .toOptional()
                            })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess {
                            // The journal is reloaded before the comment is shown. If neither a
                            // JOURNALS topic nor a SINGLE topic exists, displayComment gets a null
                            // topic id.
                            screen.reloadJournal(journalId)
                            screen.displayComment(organizationId, it.orNull()?.id)
                        }
                        .toSignal()
                        .doOnError { error ->
                            info("Failed send message", error)
                            // After the error is reported it is replaced with Unit, so
                            // commentJournal keeps accepting messages.
                            errorHandler.handleError(error)
                        }
                        .onErrorReturnItem(Unit)
                }
                .subscribeBy()
                .addTo(disposable)
        }
    }
}
