/*
 * Keeps the local feed in step with the server: it pulls feed history into the database, sends
 * locally written acts, and moves an act and its file links to a new id. Incoming acts are split
 * into topic messages (no thread id) and thread comments, and each kind is passed to its own
 * repository before the matching views are invalidated. Both sync and upload read the current feed
 * mode from the first value of the chat state flow before writing, so the stored history uses that
 * mode. Database writes run inside Completable actions, and the multi-step ones run in a Room
 * transaction.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.FeedApi
import com.evtera.application.android.cabinet.persistence.api.request.FeedAssignmentRequest
import com.evtera.application.android.cabinet.persistence.api.request.FeedNewMessage
import com.evtera.application.android.cabinet.persistence.api.request.FeedNewQuote
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.persistence.room.dao.FeedActDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedFileJoinDao
import com.evtera.application.android.cabinet.persistence.room.entity.FeedFileJoin
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedActType
import com.evtera.application.android.cabinet.persistence.room.relationEntity.FeedWithFiles
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedHistory
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedActRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedActThreadRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedRepository
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.ChatStateRepository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx3.rxSingle

/**
 * Wraps the remote API, the Room DAOs and the topic and thread history repositories behind the
 * domain FeedRepository contract.
 */
class AndroidFeedRepository(
    private val feedApi: FeedApi,
    private val feedActDao: FeedActDao,
    private val feedFileJoinDao: FeedFileJoinDao,
    private val server: CabinetContracts.Server,
    private val cabinetDatabase: CabinetDatabase,
    private val feedActsRepository: FeedActRepository,
    private val feedActThreadRepository: FeedActThreadRepository,
    private val chatStateRepository: ChatStateRepository,
) : FeedRepository {

    /**
     * Список изменённых локально актов
     */
    override val changedLocalFlowable: Observable<List<FeedAct>> get() = feedActDao
        .getChangedLocal()
        .map { actList -> actList.filter { it.feedAct.isLocal }.map(FeedWithFiles::mapToDomain) }


    /**
     * Asks the server for a fresh id and wraps its newId field, for example before a new act is
     * saved locally.
     */
    override fun getFeedNewId(): Single<FeedActId> = feedApi
        .getFeedNewObject()
        .map { response ->
            FeedActId(response.newId)
        }

    /**
     * Shared by both halves of insertFeedHistory; isAdded becomes reload for topic messages and
     * isFullHistory for thread comments, so added acts use true and edited acts use false.
     */
    private fun insertFeedActList(
        feedActList: List<FeedAct>,
        organizationId: OrganizationId,
        isAdded: Boolean,
        mode: FeedMode
    ) {
        // An act with a null threadId is a topic message, and any other act is a thread comment.
        // For example, acts with thread ids null, null and 7 give two messages and one comment.
        val (messages, comments) = feedActList.partition { act ->
            act.threadId == null
        }

        // Messages are stored newest first by timestamp before comments are handled.
        if (messages.isNotEmpty()) {
            feedActsRepository.insertOrUpdateHistory(
                history = messages
                    .sortedByDescending(FeedAct::timestamp),
                organizationId = organizationId,
                reload = isAdded,
                feedMode = mode
            )

            // The feed view is invalidated here only when no comments follow, because the comment
            // branch invalidates it anyway, so it is not invalidated twice in one call.
            if (comments.isEmpty()) {
                feedActsRepository.invalidateFeedDao()
            }
        }

        // If both lists are empty, nothing is written and nothing is invalidated.
        if (comments.isNotEmpty()) {
            val feedActListThread = comments.sortedByDescending(FeedAct::timestamp)
            feedActThreadRepository.insertOrUpdateThreadHistory(
                list = feedActListThread,
                organizationId = organizationId,
                isFullHistory = isAdded,
            )
            // Both the thread view and the feed view are invalidated after comments are stored, so
            // the topic feed refreshes as well as the thread.
            feedActThreadRepository.invalidateThreadFeedDao()
            feedActsRepository.invalidateFeedDao()
        }
    }

    /**
     * Сохранение списка актов в БД
     */
    override fun insertFeedHistory(
        feedHistory: FeedHistory,
        organizationId: OrganizationId,
        feedMode: FeedMode
    ) {
        // The added and edited lists may be null, and both null and empty skip the write.
        val addedList = feedHistory.added
        if (!addedList.isNullOrEmpty()) {
            // Added acts go first with isAdded true; distinct() drops elements that are equal
            // under equals before they are split and sorted.
            insertFeedActList(
                feedActList = addedList.distinct(),
                organizationId = organizationId,
                isAdded = true,
                mode = feedMode
            )
        }

        // Edited acts are written after added ones with isAdded false.
        val editedList = feedHistory.edited
        if (!editedList.isNullOrEmpty()) {
            // Because this is a second separate call, the invalidation steps in insertFeedActList
            // can run once for each list.
            insertFeedActList(
                feedActList = editedList.distinct(),
                organizationId = organizationId,
                isAdded = false,
                mode = feedMode
            )
        }
    }

    /**
     * Загрузка истории ленты и сохранение актов в БД, возвращает ИД истории
     */
    override fun sync(
        organizationId: OrganizationId,
        lastHistoryId: Long?,
    ): Single<Long> =
        feedApi
            .getFeedHistory(organizationId.value, historyId = lastHistoryId)
            .flatMap { response ->
                rxSingle { chatStateRepository.changes().first().feedMode }
                    .flatMapCompletable { mode ->
                        Completable.fromCallable {
                            // Runs inside fromCallable, so the insert happens on subscription and
                            // its exceptions become Completable errors. The historyId from the
                            // response is emitted only after the insert completes.
                            insertFeedHistory(
                                feedHistory = response.mapToDomain(
                                    id = organizationId,
                                    server = server,
                                ),
                                organizationId = organizationId,
                                feedMode = mode
                            )
                        }
                    }
                    .andThen(Single.just(response.historyId))
            }


    /**
     * Изменение ИД акта и всех его связей
     */
    override fun updateFeedId(
        oldFeedActId: FeedActId,
        newId: FeedActId,
    ): Completable = Completable.fromAction {
        // The whole id swap runs in one transaction, so a failure at any step leaves neither the
        // old nor the new links half-written.
        cabinetDatabase.runInTransaction {
            val oldId = oldFeedActId.value

            // The file ids must be read before the old join rows are removed, since remove deletes
            // exactly these rows. Each id is rebound to the new act id.
            val fileIds = feedFileJoinDao.getFileIds(feedId = oldId).map { id ->
                FeedFileJoin(feedId = newId.value, fileId = id)
            }

            // The old join rows are deleted so that no join keeps pointing at the id that is about
            // to disappear.
            feedFileJoinDao.remove(feedIds = listOf(oldId))

            // The act row gets the new id before the joins are reinserted, so the new joins point
            // at an act that already carries it.
            feedActDao.updateId(oldId = oldId, newId = newId.value)

            // If the act had no files, an empty list is passed here.
            feedFileJoinDao.insertOrUpdate(feedFileJoin = fileIds)
        }
    }

    /**
     * Отправить локальный акт на сервер и сохранить ответ; пустой акт удаляется из локальной БД
     */
    override fun uploadMessage(
        localFeedActId: FeedActId,
    ): Completable = feedActDao
        .getLocalById(localFeedActId.value)
        .flatMapCompletable { actList ->
            rxSingle { chatStateRepository.changes().first().feedMode }
                .flatMapCompletable { mode ->
                    if (actList.isEmpty()) return@flatMapCompletable Completable.complete()

                    // Only the first entry is sent; an empty result completes at once without
                    // touching the server or the database.
                    val actWithFiles = actList.first()
                    // The list is turned into null when there are no attachments, so requests send
                    // a null attachments value rather than an empty list.
                    val fileIds = actWithFiles
                        .files
                        .map { file -> file.id!! }
                        .takeIf { it.isNotEmpty() }

                    val feedAct = actWithFiles.feedAct
                    val type = feedAct.type
                    val actQuote = feedAct.quote
                    // A message request carries the quote as a FeedNewQuote object, while an
                    // assignment request takes quote?.id and quote?.text as separate fields.
                    val quote = if (actQuote != null) {
                        FeedNewQuote(id = actQuote.id, text = actQuote.text)
                    } else {
                        null
                    }

                    val topicId = FeedTopicId(feedAct.topicId)
                    val organizationId = OrganizationId(feedAct.organizationId)

                    val content = feedAct.content

                    // An act with empty content and no files is never sent; it is deleted locally
                    // by id, topic and organization instead. For example, content "" with no
                    // attachments takes this branch.
                    return@flatMapCompletable if (content.isEmpty() && fileIds.isNullOrEmpty()) {
                        val feedActId = actWithFiles.feedAct.id
                        Completable.fromAction {
                            cabinetDatabase.runInTransaction {
                                feedActDao.remove(
                                    actId = feedActId,
                                    topicId = topicId.value,
                                    organizationId = organizationId.value,
                                )
                            }
                        }
                    } else {
                        val threadId = feedAct.threadId
                        // A non-null threadId sends the act to the thread endpoints; otherwise it
                        // goes to the topic endpoints with topicId.
                        if (threadId != null) {
                            // The local id is sent as newId so the server can associate its
                            // response with this act.
                            val actSendId = localFeedActId.value

                            when {
                                // Only ASSIGNMENT_REQUEST uses the assignment endpoint; every
                                // other act type is sent as an ordinary message. Both pass v2 = 1.
                                type == FeedActType.ASSIGNMENT_REQUEST ->
                                    feedApi.addThreadAssignmentRequest(
                                        organizationId = organizationId.value,
                                        feedNewMessage = FeedAssignmentRequest(
                                            text = content,
                                            attachments = fileIds,
                                            quoteId = quote?.id,
                                            quoteText = quote?.text,
                                            newId = actSendId
                                        ),
                                        threadId = threadId,
                                        v2 = 1,
                                    )

                                else ->
                                    feedApi.addThreadFeed(
                                        organizationId = organizationId.value,
                                        feedNewMessage = FeedNewMessage(
                                            text = content,
                                            attachments = fileIds,
                                            quote = quote,
                                            newId = actSendId
                                        ),
                                        threadId = threadId,
                                        v2 = 1,
                                    )
                            }
                                .flatMapCompletable { feedActThread ->
                                    Completable.fromAction {
                                        // The server's returned thread act is mapped and stored as
                                        // a one-item thread history with isFullHistory true.
                                        cabinetDatabase
                                            .runInTransaction {
                                                feedActThreadRepository.insertOrUpdateThreadHistory(
                                                    list = listOf(
                                                        feedActThread.mapToDomain(
                                                            organizationId = organizationId,
                                                            server = server,
                                                        )
                                                    ),
                                                    organizationId = organizationId,
                                                    isFullHistory = true
                                                )
                                            }
                                    }
                                }
                        } else {
                            // This topic branch uses the same type split as the thread branch, but
                            // it passes topicId instead of threadId.
                            when {
                                type == FeedActType.ASSIGNMENT_REQUEST -> feedApi.addAssignmentRequest(
                                    organizationId = organizationId.value,
                                    feedNewMessage = FeedAssignmentRequest(
                                        text = content,
                                        attachments = fileIds,
                                        quoteId = quote?.id,
                                        quoteText = quote?.text,
                                        newId = localFeedActId.value,
                                    ),
                                    topicId = topicId.value,
                                    v2 = 1,
                                )

                                else -> feedApi.addFeed(
                                    organizationId = organizationId.value,
                                    feedNewMessage = FeedNewMessage(
                                        text = content,
                                        attachments = fileIds,
                                        quote = quote,
                                        newId = localFeedActId.value,
                                    ),
                                    topicId = topicId.value,
                                    v2 = 1,
                                )
                            }
                                .flatMapCompletable { feedAct ->
                                    Completable.fromAction {
                                        // The returned act is stored as one-item topic history
                                        // with reload true and the feed mode read at the start of
                                        // this upload.
                                        cabinetDatabase.runInTransaction {
                                            feedActsRepository.insertOrUpdateHistory(
                                                history = listOf(
                                                    feedAct.mapToDomain(
                                                        organizationId = organizationId,
                                                        server = server,
                                                    )
                                                ),
                                                organizationId = organizationId,
                                                reload = true,
                                                feedMode = mode,
                                            )
                                        }
                                    }
                                }
                        }
                    }

                }
        }
}
