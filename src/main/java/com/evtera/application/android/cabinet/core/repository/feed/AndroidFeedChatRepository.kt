/*
 * Keeps a local outgoing queue of feed chat and thread acts moving. The init chains watch the
 * changed local acts, take the first one, and ask for a new id through getFeedNewId when its id is
 * still a "local-" one. They then publish that act's id to one of two sending subjects, and each
 * subject drives a sender that reads the act from Room and hands it to a send function. Both
 * subjects are also fed back into the queue chain, so every publish makes it look at the queue
 * again after the debounce and throttle windows. The public send, cancel and repeat methods
 * delegate to helper objects that receive this repository. Attachment upload progress lives in a
 * shared BehaviorSubject of UploadState, keyed by act id and local file id.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.mapToRoom
import com.evtera.application.android.cabinet.persistence.room.dao.FeedActDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedChatDao
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedHistory
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.MessageSendStatus
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActSendParams
import com.evtera.application.cabinet.domain.model.core.file.FileId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.FileRepository
import com.evtera.application.cabinet.domain.repository.OrganizationUserRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedActRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedActThreadRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedRepository
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.orNull
import com.evtera.library.commons.optional.toOptional

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toPersistentList

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.debug

/**
 * The dependencies are public vals, so the helper objects that are given this repository can reach
 * them and the subjects below.
 */
class AndroidFeedChatRepository constructor(
    val feedChatDao: FeedChatDao,
    val feedActDao: FeedActDao,
    val feedRepository: FeedRepository,
    val feedActRepository: FeedActRepository,
    val feedActThreadRepository: FeedActThreadRepository,
    val fileRepository: FileRepository,
    val organizationUserRepository: OrganizationUserRepository,
) : FeedChatRepository, AnkoLogger {
    /**
     * Starts at false, and BehaviorSubject replays its latest value, so a new subscriber to
     * chatBadgeVisible gets false until setChatBadgeVisibility is called.
     */
    val chatBadgeVisibleSubject = BehaviorSubject.createDefault(false)

    override val chatBadgeVisible: Observable<Boolean> = chatBadgeVisibleSubject.hide()

    /**
     * Thread counterpart of the chat badge subject, written only by setChatThreadBadgeVisibility.
     */
    val chatThreadBadgeVisibleSubject = BehaviorSubject.createDefault(false)

    private val chatThreadBadgeVisible: Observable<Boolean> = chatThreadBadgeVisibleSubject.hide()

    /**
     * Holds the id of the main-chat act being sent, where an empty Optional means none. It is
     * written by the queue chain and by repeatSending, and it is read by the sender chain and by
     * sendingFeedId.
     */
    val sendingFeedActId: BehaviorSubject<Optional<FeedActId>> =
        BehaviorSubject.createDefault(Optional())

    /**
     * Thread counterpart of sendingFeedActId, which feeds the thread sender and
     * sendingThreadFeedId.
     */
    val sendingThreadFeedActId: BehaviorSubject<Optional<FeedActId>> =
        BehaviorSubject.createDefault(Optional())

    /**
     * Kotlin runs initializers and init blocks in declaration order, so the subjects above exist
     * here, but uploadAttachmentsStatesSubject is assigned only after this block.
     */
    init {
        // Tracks the first changed local act as the one currently being sent,
        // requesting a server id first for acts that only have a local one
        Observable.combineLatest(
            feedRepository.changedLocalFlowable
                .map { list -> list.distinct() },
            sendingFeedActId.debounce(1, TimeUnit.SECONDS),
            sendingThreadFeedActId.debounce(1, TimeUnit.SECONDS),
        ) { t1, t2, t3 -> Triple(t1, t2, t3) }
            .throttleLast(2, TimeUnit.SECONDS)
            .switchMapCompletable { (feedList, _, _) ->
                val firstFeedAct = feedList.firstOrNull()
                // Only the first distinct changed act is used. The two sending ids in the Triple
                // are ignored and only make this step run again when either one changes, after its
                // 1 s debounce, and throttleLast allows at most one run per 2 s. For a list [A,
                // B], only A is routed, and B is not looked at while A stays first.
                val firstFeedActId = firstFeedAct?.id.toOptional()
                // A null threadId takes the main-chat branch and a non-null one takes the thread
                // branch. An empty list also gives null here, so it clears sendingFeedActId and
                // leaves the thread subject as it is.
                val firstThreadId = feedList.firstOrNull()?.threadId
                if (firstThreadId == null) {
                    if (firstFeedActId.isPresent) {
                        // A "local-" id gets a new id, which FeedIdUpdater receives along with the
                        // local id. If that fails, the local id is published unchanged so the
                        // sender still receives it.
                        if (firstFeedActId.get().value.startsWith(prefix = "local-")) {
                            feedRepository.getFeedNewId()
                                .flatMapCompletable(FeedIdUpdater(this, firstFeedActId))
                                .onErrorResumeNext {
                                Completable.fromAction {
                                    sendingFeedActId.onNext(firstFeedActId)
                                }
                            }
                        } else {
                            Completable.fromAction {
                                sendingFeedActId.onNext(firstFeedActId)
                            }
                        }
                    } else {
                        Completable.fromAction {
                            sendingFeedActId.onNext(Optional())
                        }
                    }
                } else if (firstFeedActId.isPresent) {
                    // Mirrors the main-chat branch, but uses ThreadFeedIdUpdater and
                    // sendingThreadFeedActId.
                    if (firstFeedActId.get().value.startsWith(prefix = "local-")) {
                        feedRepository.getFeedNewId()
                            .flatMapCompletable(ThreadFeedIdUpdater(this, firstFeedActId))
                            .onErrorResumeNext {
                            Completable.fromAction {
                                sendingThreadFeedActId.onNext(firstFeedActId)
                            }
                        }
                    } else {
                        Completable.fromAction {
                            sendingThreadFeedActId.onNext(firstFeedActId)
                        }
                    }
                } else {
                    Completable.fromAction {
                        sendingThreadFeedActId.onNext(Optional())
                    }
                }
            }.subscribe()

        // distinctUntilChanged stops a repeated publish of the same id from restarting a send, and
        // switchMapCompletable drops an unfinished send when a different id arrives.
        sendingFeedActId
            .distinctUntilChanged()
            .switchMapCompletable { sendingFeedActId ->
                if (sendingFeedActId.isPresent) {
                    // The act is read by id, EmptyFeedListPredicate decides whether the list goes
                    // on, and only its first row is mapped and sent. onErrorComplete turns a
                    // failed send into completion, so this subscription keeps running.
                    feedActDao.getLocalById(id = sendingFeedActId.get().value)
                        .filter(EmptyFeedListPredicate(this))
                        .map { list -> list.first().mapToDomain() }
                        .flatMapCompletable(SendFeedActFunction(this, sendingFeedActId))
                        .onErrorComplete()
                        .doOnTerminate {
                            debug("Feed act sending finished")
                        }
                } else {
                    // An empty id sends nothing, but switchMapCompletable has still cancelled any
                    // send in progress.
                    Completable.complete()
                }
            }
            .subscribe()

        sendingThreadFeedActId
            .distinctUntilChanged()
            .switchMapCompletable { sendingThreadFeedActId ->
                if (sendingThreadFeedActId.isPresent) {
                    // Same as the main-chat sender, but it uses ClearEmptyListPredicate and
                    // SendFeedActWithUploadFunction.
                    feedActDao.getLocalById(id = sendingThreadFeedActId.get().value)
                        .filter(ClearEmptyListPredicate(this))
                        .map { list -> list.first().mapToDomain() }
                        .flatMapCompletable(SendFeedActWithUploadFunction(this, sendingThreadFeedActId))
                        .onErrorComplete()
                        .doOnTerminate {
                            debug("Feed thread act sending finished")
                        }
                } else {
                    Completable.complete()
                }
            }
            .subscribe()
    }

    /**
     * Holds the upload progress of every act's attachments and starts as an empty map. Because it
     * is declared after init, it is assigned only once that block has run.
     */
    val uploadAttachmentsStatesSubject =
        BehaviorSubject.createDefault(UploadState(persistentMapOf()))

    // Drops the upload states of all attachments of the given act
    internal fun clearUploadStateFor(feedAct: FeedAct) {
        // The value is never null because the subject has a default. Each removal builds a new
        // persistent map, and the result is published once. For keys (A,f1), (A,f2) and (B,f3),
        // act A with files f1 and f2 leaves only (B,f3). An act without attachments republishes
        // the state unchanged.
        var uploadState = uploadAttachmentsStatesSubject.value!!
        feedAct.attachments?.forEach { file ->
            uploadState = UploadState(
                uploadState.fileUploadStates.remove(FileUploadStateKey(feedAct.id, file.identity.localId)),
            )
        }
        uploadAttachmentsStatesSubject.onNext(uploadState)
    }

    // Uploads the attachments one after another and returns the act with the uploaded files
    internal fun prepareMessage(feedAct: FeedAct): Single<FeedAct> {
        val attachments = feedAct.attachments
        return if (attachments != null) {
            // Single.concat starts each upload only after the previous one succeeds, so files
            // upload in order and the first failure fails the whole Single. toList keeps that
            // order, and an empty attachment list yields an act with an empty list.
            Single.concat(
                attachments.map { file ->
                    val fileId = file.identity
                    // Every upload event is passed to UploadStateConsumer. The first Complete
                    // event supplies the uploaded file, and firstOrError fails if the stream ends
                    // without one.
                    fileRepository.upload(fileId)
                        .doOnNext(UploadStateConsumer(this, feedAct, fileId))
                        .ofType(FileRepository.UploadState.Complete::class.java)
                        .map { uploadProgress -> uploadProgress.file }
                        .firstOrError()
                },
            )
                .toList()
                .map { uploadedFiles -> feedAct.copy(attachments = uploadedFiles.toPersistentList()) }
        } else {
            // With null attachments the act passes through unchanged.
            Single.just(feedAct)
        }
    }

    /**
     * hide lets callers observe the id but not push into the subject.
     */
    override fun sendingFeedId(): Observable<Optional<FeedActId>> {
        return sendingFeedActId.hide()
    }

    override fun sendingThreadFeedId(): Observable<Optional<FeedActId>> {
        return sendingThreadFeedActId.hide()
    }

    override fun setChatBadgeVisibility(visible: Boolean) {
        chatBadgeVisibleSubject.onNext(visible)
    }

    override fun setChatThreadBadgeVisibility(visible: Boolean) {
        chatThreadBadgeVisibleSubject.onNext(visible)
    }

    override fun sync(organizationId: OrganizationId): Completable {
        // The DAO gives an Optional, which becomes a list of zero or one chat that SyncMapper
        // receives together with the organization id.
        return feedChatDao.getSingle(feedId = organizationId.value)
            .map { feedChat -> listOfNotNull(feedChat.orElse(null)) }
            .flatMapCompletable(SyncMapper(organizationId, this))
    }

    override fun sendFeed(
        organizationId: OrganizationId,
        feedTopicId: FeedTopicId,
        feedActSendParams: FeedActSendParams,
    ): Completable {
        // Only the first current-user emission is used, and firstOrError fails if that stream
        // completes empty.
        return organizationUserRepository
            .getCurrentUser()
            .firstOrError()
            .flatMapCompletable(SendFeedMapper(feedActSendParams, this, organizationId, feedTopicId))
    }

    override fun sendFeedThread(
        organizationId: OrganizationId,
        feedTopicId: FeedTopicId,
        feedThreadId: FeedThreadId,
        feedActSendParams: FeedActSendParams,
    ): Completable {
        return organizationUserRepository
            .getCurrentUser()
            .firstOrError()
            .flatMapCompletable(
                SendFeedThreadMapper(feedActSendParams, this, organizationId, feedThreadId, feedTopicId),
            )
    }

    override fun insertFeedHistory(
        feedHistory: FeedHistory,
        organizationId: OrganizationId,
        feedMode: FeedMode,
    ) {
        // Delegates to FeedRepository with the same arguments.
        return feedRepository.insertFeedHistory(
            feedHistory = feedHistory,
            organizationId = organizationId,
            feedMode = feedMode,
        )
    }

    /**
     * Fire-and-forget on the io scheduler, so callers get neither completion nor error. The send
     * marker that still holds the act is cleared, so the queue publishes the act again and the
     * sender, which skips a repeated id, sends it.
     */
    override fun repeatSending(feedActId: FeedActId) {
        feedActDao.updateSendStatus(
            id = feedActId.value,
            status = MessageSendStatus.SENT.mapToRoom(),
        )
            .doOnComplete {
                // Only a subject whose current id equals feedActId is reset, and a subject that
                // holds another act or none is left alone.
                listOf(sendingFeedActId, sendingThreadFeedActId).forEach { if (it.value?.orNull() == feedActId) it.onNext(Optional()) }
            }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    override fun cancelSending(
        feedActId: FeedActId,
        feedTopicId: FeedTopicId,
        organizationId: OrganizationId,
    ): Completable {
        // fromAction defers RemoveFeedActAction until subscription, and subscribeOn runs it on the
        // io scheduler, so nothing is removed unless the caller subscribes.
        return Completable.fromAction(RemoveFeedActAction(this, feedActId, feedTopicId, organizationId))
            .subscribeOn(Schedulers.io())
    }

    override fun cancelSendingFile(
        organizationId: OrganizationId,
        feedTopicId: FeedTopicId,
        feedActId: FeedActId,
        fileId: FileId,
    ): Completable {
        // The file is removed before the act is read again, so the emptiness check sees the
        // removal. If files or text remain, nothing else changes.
        return fileRepository.remove(fileId = fileId)
            .andThen(feedActDao.getLocalById(id = feedActId.value))
            .flatMapCompletable(CancelSendingFileFunction(this, feedActId, feedTopicId, organizationId))
            .subscribeOn(Schedulers.io())
    }

    override fun cancelThreadSending(
        feedActId: FeedActId,
        feedThreadId: FeedThreadId,
        organizationId: OrganizationId,
    ): Completable {
        // Thread counterpart of cancelSending, which runs RemoveThreadMessageAction on the io
        // scheduler once subscribed.
        return Completable.fromAction(RemoveThreadMessageAction(this, feedActId, feedThreadId, organizationId))
            .subscribeOn(Schedulers.io())
    }

    override fun cancelThreadSendingFile(
        organizationId: OrganizationId,
        feedThreadId: FeedThreadId,
        feedActId: FeedActId,
        fileId: FileId,
    ): Completable {
        // Keeps the same order as cancelSendingFile: the file is removed first, then the act is
        // read again for CancelThreadSendingFileFunction.
        return fileRepository.remove(fileId = fileId)
            .andThen(feedActDao.getLocalById(id = feedActId.value))
            .flatMapCompletable(CancelThreadSendingFileFunction(this, feedActId, feedThreadId, organizationId))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Returns the subject itself rather than a hidden view, so callers can also read its current
     * value and push states into it.
     */
    override fun uploadStates(): BehaviorSubject<UploadState> = uploadAttachmentsStatesSubject
}
