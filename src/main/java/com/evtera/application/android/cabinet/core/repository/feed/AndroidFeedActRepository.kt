/*
 * Keeps a local Room cache of feed acts in step with the server and tells observers when that
 * cache changes. Approve and decline calls send a request to the server, then pass the returned
 * act through insertOrUpdateHistory before firing the manual change signal. insertOrUpdateHistory
 * first reads existing rows to resolve files and gap flags, then writes acts, file joins and moved
 * sources in one transaction. Page loading is handed to the feed-mode repository. Change
 * observation merges Room's change stream with the signal subject that invalidateFeedDao fires.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.core.repository.mappers.feed.feedActOptionsMappers.mapToApi
import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToRoom
import com.evtera.application.android.cabinet.core.repository.mappers.mapToRoom
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.FeedApi
import com.evtera.application.android.cabinet.persistence.api.request.ApproveMessageRequest
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.persistence.room.dao.FeedActDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedFileJoinDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedLastFileJoinDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedMovedDao
import com.evtera.application.android.cabinet.persistence.room.dao.FileDao
import com.evtera.application.android.cabinet.persistence.room.entity.FeedFileJoin
import com.evtera.application.android.cabinet.persistence.room.entity.FeedLastFileJoin
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedMovedType
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActLoadParams
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedFilterParams
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.FileRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedActRepository
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.FeedModeActRepository
import com.evtera.library.commons.optional.toOptional
import com.evtera.library.commons.rx.onSignal

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Combines the network FeedApi with the Room DAOs; server is passed to the mappers when API acts
 * are converted to domain acts.
 */
class AndroidFeedActRepository(
    private val feedApi: FeedApi,
    private val feedMovedDao: FeedMovedDao,
    private val feedActDao: FeedActDao,
    private val feedFileJoinDao: FeedFileJoinDao,
    private val feedLastFileJoinDao: FeedLastFileJoinDao,
    private val fileDao: FileDao,
    private val server: CabinetContracts.Server,
    private val cabinetDatabase: CabinetDatabase,
    private val fileRepository: FileRepository,
    private val feedModeActRepository: FeedModeActRepository
) : FeedActRepository {

    /**
     * Carries manual change signals into getChangedFlowable; a PublishSubject replays nothing, so
     * only subscribers present when a signal fires receive it.
     */
    private val changesFeedDaoSubject = PublishSubject.create<Unit>()

    override fun invalidateFeedDao() {
        // Lets observers reload even when Room's query result is identical, which the
        // distinctUntilChanged in getChangedFlowable would otherwise swallow.
        changesFeedDaoSubject.onSignal()
    }

    override fun addLocalFeed(organizationId: OrganizationId, feedTopicId: FeedTopicId, feedAct: FeedAct): Completable {
        val feedAttachments = feedAct.attachments
        // With null or empty attachments the chain still emits once, with an empty list, so the
        // act row is written without file joins.
        val filesSingle = if (!feedAttachments.isNullOrEmpty()) {
            // The zip waits for every fileRepository.add to succeed, so one failed add fails the
            // whole call and nothing is written; the zipped values arrive as an untyped array,
            // hence the filterIsInstance.
            Single.zip(feedAttachments.map { fileRepository.add(it) }) { files -> files.asList().filterIsInstance<File>() }
        } else {
            Single.just(emptyList<File>())
        }
        return filesSingle
            .map { attachments ->
                cabinetDatabase.runInTransaction(Runnable {
                    // Marks the row as created on this device, as opposed to rows stored from
                    // server responses.
                    feedActDao.insertOrUpdate(listOf(feedAct.mapToRoom().copy(isLocal = true)))
                    // Each join links the act id to the file's localId as returned by the file
                    // repository's add.
                    val fileJoinList = attachments.map { file -> FeedFileJoin(feedAct.id.value, file.identity.localId) }
                    // The join insert is skipped entirely when there are no attachments.
                    fileJoinList.takeIf { it.isNotEmpty() }?.let { feedFileJoinDao.insertOrUpdate(it) }
                })
            }
            .ignoreElement()
    }

    /**
     * The status is sent as the lowercased name of its API enum constant, so a constant named ABC
     * would go out as "abc".
     */
    override fun approveMessage(organizationId: OrganizationId, feedActId: FeedActId, approvalStatus: FeedActOptionsMessageApprovalStatus, feedMode: FeedMode): Completable {
        return feedApi.approveMessage(organizationId.value, feedActId.value, ApproveMessageRequest(approvalStatus.mapToApi().name.lowercase()))
            .map { act ->
                insertOrUpdateHistory(listOf(act.mapToDomain(organizationId, server)), organizationId, reload = false, feedMode)
                // Runs after the cache write, so observers that reload see the updated act.
                invalidateFeedDao()
            }
            .ignoreElement()
    }

    override fun approveAssignment(organizationId: OrganizationId, feedActId: FeedActId, feedMode: FeedMode): Completable {
        // Same flow as approveMessage: reload is false, so the act keeps its cached gap flags
        // unless its topic or date changed.
        return feedApi.approveAssignment(organizationId.value, feedActId.value, 1)
            .map { act ->
                insertOrUpdateHistory(listOf(act.mapToDomain(organizationId, server)), organizationId, reload = false, feedMode)
                invalidateFeedDao()
            }
            .ignoreElement()
    }

    /**
     * Mirrors approveAssignment, but calls the decline endpoint.
     */
    override fun declineAssignment(organizationId: OrganizationId, feedActId: FeedActId, feedMode: FeedMode): Completable {
        return feedApi.declineAssignment(organizationId.value, feedActId.value, 1)
            .map { act ->
                insertOrUpdateHistory(listOf(act.mapToDomain(organizationId, server)), organizationId, reload = false, feedMode)
                invalidateFeedDao()
            }
            .ignoreElement()
    }

    /**
     * Paging, including forceLoad handling, is left entirely to the feed-mode repository.
     */
    override fun getPage(
        organizationId: OrganizationId,
        topicId: FeedTopicId,
        loadParams: FeedActLoadParams,
        filterParams: FeedFilterParams?,
        limit: Int,
        forceLoad: Boolean,
        feedMode: FeedMode
    ) = feedModeActRepository.getPageWithFeedMode(organizationId, topicId, loadParams, filterParams, limit, forceLoad, feedMode)

    /**
     * Reads done in the loop happen outside the transaction; only the writes at the end run inside
     * it.
     */
    override fun insertOrUpdateHistory(history: List<FeedAct>, organizationId: OrganizationId, reload: Boolean, feedMode: FeedMode) {
        val feedActRoomList = mutableListOf<com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAct>()
        val feedSourcesRoomList = mutableListOf<com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedSource>()
        val attachmentsToApproveList = mutableListOf<FeedFileJoin>()
        // Ids of every incoming act; their existing file joins are deleted and replaced, so an act
        // that now has no attachments ends with no joins.
        val headActIds = history.map { it.id }
        val lastAttachmentsToApproveList = mutableListOf<FeedLastFileJoin>()
        val lastActIds = history.map { it.id }
        // Timestamp and topic pairs around which neighbouring acts get gap marks, filled only for
        // acts whose topic or date changed.
        val setGap = mutableListOf<Pair<Long, FeedTopicId>>()
        history.forEach { feedAct ->
            val previousActRoom = feedActDao.getFeed(actId = feedAct.id.value, organizationId = organizationId.value).firstOrNull()?.feedAct
            // True when the cached act sits in another topic or has another date, i.e. it moved in
            // the timeline; null when the act is not cached yet.
            val previousAct = previousActRoom?.let { it.topicId != feedAct.topicId.value || it.date.time != feedAct.date.time }
            if (previousAct == true) {
                // Both the old position and the new one get gap marks.
                previousActRoom?.let { setGap.add(it.timestamp to FeedTopicId(it.topicId)) }
                setGap.add(feedAct.timestamp to feedAct.topicId)
            }
            // A moved act always gets both gaps; with reload it gets none; otherwise it keeps the
            // cached flags. An act not yet cached gets true for both, so a new act stored with
            // reload false is bounded by gaps.
            val feedActRoom = feedAct.mapToRoom().copy(
                hasGapAfter = if (previousAct == true) true else if (reload) false else previousActRoom?.hasGapAfter ?: true,
                hasGapBefore = if (previousAct == true) true else if (reload) false else previousActRoom?.hasGapBefore ?: true,
            )
            val actId = feedAct.id
            // Files of the thread's last message go into the last-file join table; when no row
            // matches, the value returned by insertNonStrict is used as the join's file id.
            feedAct.thread?.last?.attachments?.forEach { file ->
                val uploadId = file.uploadId ?: file.identity.serverId!!
                val fileRoomExists = fileDao.getFileByServerId(serverId = uploadId).firstOrNull()
                lastAttachmentsToApproveList.add(
                    FeedLastFileJoin(
                        actId.value,
                        fileRoomExists?.let {
                            // The row is refreshed only when both ids are known; it keeps its
                            // localId and localUri, so the downloaded copy stays linked.
                            if (file.identity.serverId != null && file.uploadId != null) {
                                fileDao.insertOrUpdate(
                                    listOf(
                                        file.mapToRoom()
                                            .copy(
                                                localId = it.localId,
                                                id = file.identity.serverId,
                                                localUri = it.localUri,
                                            )
                                    )
                                )
                            }
                            it.localId
                        } ?: fileDao.insertNonStrict(file.mapToRoom())
                    )
                )
            }
            // Same file resolution as above, but for the act's own attachments and the regular
            // join table.
            feedAct.attachments?.forEach { file ->
                val uploadId = file.uploadId ?: file.identity.serverId!!
                val fileRoomExists = fileDao.getFileByServerId(serverId = uploadId).firstOrNull()
                val fileRoom = fileRoomExists?.let {
                    if (file.identity.serverId != null && file.uploadId != null) {
                        fileDao.insertOrUpdate(
                            listOf(
                                file.mapToRoom()
                                    .copy(
                                        localId = it.localId,
                                        id = file.identity.serverId,
                                        localUri = it.localUri,
                                    )
                            )
                        )
                    }
                    it.localId
                } ?: fileDao.insertNonStrict(file.mapToRoom())
                attachmentsToApproveList.add(FeedFileJoin(actId.value, fileRoom))
            }
            // Each destination becomes a TO row and the optional origin becomes one FROM row, all
            // keyed by this act's id.
            feedAct.moved?.let { feedMoved ->
                feedSourcesRoomList.addAll(
                    feedMoved.to.map { feedSource -> feedSource.mapToRoom(actId, FeedMovedType.TO) } +
                        listOfNotNull(feedMoved.from?.mapToRoom(actId, FeedMovedType.FROM))
                )
            }
            feedActRoomList.add(feedActRoom)
        }
        cabinetDatabase.runInTransaction(Runnable {
            setGap.forEach {
                // Topic-based modes mark gaps only within the given topic; SINGLE_TOPIC marks them
                // across the whole organization by timestamp.
                when (feedMode) {
                    FeedMode.TOPICS, FeedMode.TARGET_TOPIC, FeedMode.LIMITED_WRITERS ->
                        feedActDao.setGapAroundModeTopics(it.first, it.second.value, organizationId.value)

                    FeedMode.SINGLE_TOPIC ->
                        feedActDao.setGapAroundModeSingleTopic(organizationId.value, it.first)
                }
            }
            feedActDao.insertOrUpdate(feedActRoomList)

            // Old joins are removed in chunks of at most 800 ids
            if (headActIds.isNotEmpty()) {
                // Long id lists are split; with 1700 ids this issues three removes of 800, 800 and
                // 100 ids.
                if (headActIds.size <= MAX_IDS_PER_REMOVE) {
                    feedFileJoinDao.remove(headActIds.map { it.value })
                } else {
                    for (start in 0 until headActIds.size step MAX_IDS_PER_REMOVE) {
                        feedFileJoinDao.remove(headActIds.subList(start, minOf(start + MAX_IDS_PER_REMOVE, headActIds.size)).map { it.value })
                    }
                }
            }
            // Inserted only after the removal, so each act's joins are replaced rather than added
            // to.
            feedFileJoinDao.insertOrUpdate(attachmentsToApproveList)

            // Same chunked removal as above, for the last-message join table.
            if (lastActIds.isNotEmpty()) {
                if (lastActIds.size <= MAX_IDS_PER_REMOVE) {
                    feedLastFileJoinDao.remove(ArrayList(lastActIds.map { it.value }))
                } else {
                    for (start in 0 until lastActIds.size step MAX_IDS_PER_REMOVE) {
                        feedLastFileJoinDao.remove(ArrayList(lastActIds.subList(start, minOf(start + MAX_IDS_PER_REMOVE, lastActIds.size)).map { it.value }))
                    }
                }
            }
            feedLastFileJoinDao.insertOrUpdate(lastAttachmentsToApproveList)

            // Moved sources gathered from all acts are passed in one call, within the same
            // transaction as the acts.
            feedMovedDao.replaceItems(feedSourcesRoomList)
        })
    }

    /**
     * The first row of the DAO result is taken as the last act, so the ordering comes from the DAO
     * query.
     */
    override fun getLastFeedActInTopic(
        organizationId: OrganizationId,
        topicId: FeedTopicId,
        feedMode: FeedMode,
    ) = when (feedMode) {
        // Every mode except SINGLE_TOPIC filters by topic. An empty result maps to an
        // empty Optional.
        FeedMode.TOPICS, FeedMode.TARGET_TOPIC, FeedMode.LIMITED_WRITERS ->
            feedActDao.getLastFeedActInTopicWithoutThreadMessagesModeTopics(topicId.value, organizationId.value)
                .map { timeAndTopics ->
                    timeAndTopics.firstOrNull()?.let { FeedActId(it.id) to it.timestamp }.toOptional()
                }

        // The topicId argument plays no part here; the lookup covers the whole organization.
        FeedMode.SINGLE_TOPIC ->
            feedActDao.getLastFeedActInTopicWithoutThreadMessagesModeSingleTopic(organizationId.value)
                .map { timeAndTopics ->
                    timeAndTopics.firstOrNull()?.let { FeedActId(it.id) to it.timestamp }.toOptional()
                }
    }

    override fun getChangedFlowable(
        organizationId: OrganizationId,
        topicId: FeedTopicId,
        feedMode: FeedMode
    ): Observable<Unit> {
        // distinctUntilChanged drops repeated identical results, and skip(1) drops the first
        // emission that the query delivers on subscribe, so only real changes get through, each
        // mapped to Unit.
        val daoModel = when (feedMode) {
            FeedMode.TOPICS, FeedMode.TARGET_TOPIC, FeedMode.LIMITED_WRITERS ->
                feedActDao.getChangedLocalWithoutThreadMessagesModeTopics(topicId.value, organizationId.value)

            FeedMode.SINGLE_TOPIC ->
                feedActDao.getChangedLocalWithoutThreadMessagesModeSingleTopic(organizationId.value)
        }.distinctUntilChanged().skip(1).toObservable().map { }
        // A subscriber hears a change from either the database or an invalidateFeedDao call.
        return Observable.merge(daoModel, changesFeedDaoSubject)
    }
}
