/*
 * Keeps a feed thread's acts in the Room cache and serves pages from it. getThreadPage can first
 * fetch the newest page from FeedApi and store it through insertOrUpdateThread, then reads the
 * requested page through getThreadFromDao; filtered requests go only to the API. Each write pass
 * works out per-act gap flags, resolves attachment local ids through fileDao and collects move
 * rows, then hands the lists to a task run by cabinetDatabase.runInTransaction. Change observers
 * get DAO-driven changes merged with signals that invalidateThreadFeedDao pushes through
 * changesThreadFeedDaoSubject. The approval, assignment and evaluation calls go to the API and
 * drop the mapped response.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.core.repository.mappers.mapToRoom
import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToRoom
import com.evtera.application.android.cabinet.core.repository.mappers.feed.feedActOptionsMappers.mapToApi
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.FeedApi
import com.evtera.application.android.cabinet.persistence.api.request.ApproveMessageRequest
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequestStatus as FeedActOptionsEvaluationRequestApiStatus
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.persistence.room.dao.FeedActDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedFileJoinDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedLastFileJoinDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedMovedDao
import com.evtera.application.android.cabinet.persistence.room.dao.FileDao
import com.evtera.application.android.cabinet.persistence.room.entity.FeedFileJoin
import com.evtera.application.android.cabinet.persistence.room.entity.FeedLastFileJoin
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAct as FeedActRoom
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedSource as FeedMovedRoom
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedMovedType
import com.evtera.application.android.cabinet.persistence.room.relationEntity.FeedWithFiles
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequestStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActLoadParams
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedFilterParams
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.FileRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedActThreadRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedUserRepository
import com.evtera.library.commons.nullIfEmpty
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.toOptional
import com.evtera.library.commons.rx.onSignal

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

class AndroidFeedActThreadRepository(
  val feedApi: FeedApi,
  val feedMovedDao: FeedMovedDao,
  val feedActDao: FeedActDao,
  val feedFileJoinDao: FeedFileJoinDao,
  val feedLastFileJoinDao: FeedLastFileJoinDao,
  val fileDao: FileDao,
  val server: CabinetContracts.Server,
  val cabinetDatabase: CabinetDatabase,
  val fileRepository: FileRepository,
  val feedUserRepository: FeedUserRepository,
) : FeedActThreadRepository {

  /** Сигнал об изменениях треда, которые не видны через feedActDao; дергается из invalidateThreadFeedDao */
  val changesThreadFeedDaoSubject = PublishSubject.create<Unit>()

  /**
   * Each attachment is first registered through fileRepository to get its local id. Then, in one
   * transaction, the act is stored with isLocal = true and one FeedFileJoin row is written per id.
   * organizationId and threadId do not take part in the write.
   */
  override fun addLocalFeedThread(
    organizationId: OrganizationId,
    threadId: FeedThreadId,
    act: FeedAct,
  ): Completable {

    // Null or empty attachments go straight to Single.just(empty list), so Single.zip is never
    // called with no sources. The zip combiner gets an untyped array, so each id is cast back to
    // Long; the ids keep the order of act.attachments.
    val getAttachmentsLocalId = (act.attachments)
      ?.takeIf { it.isNotEmpty() }
      ?.map(fileRepository::add)
      ?.let { adds -> Single.zip(adds) { ids -> ids.map { it as Long } } }
      ?: Single.just(listOf<Long>())

    // The transaction runs only after every add has succeeded. If any add fails, zip fails and
    // neither the act nor any join is written.
    return getAttachmentsLocalId
      .map { attachmentsLocalIds ->
        cabinetDatabase.runInTransaction {
          // Stored as local, as a topic's new act is, so the send queue picks it up.
          feedActDao.insertOrUpdate(listOf(act.mapToRoom().copy(isLocal = true)))

          // заполняем таблицу прикрепленных файлов feed_file_join
          attachmentsLocalIds.forEach { fileLocalId ->
            feedFileJoinDao.insertOrUpdate(
              listOf(
                FeedFileJoin(
                  feedId = act.id.value,
                  fileId = fileLocalId,
                )
              )
            )
          }
        }
      }
      .ignoreElement()
  }

  /**
   * distinctUntilChanged drops repeated identical query results, and skip(1) drops the first
   * emitted value, so DAO-side signals come only from changes after subscribing. Merging the
   * subject also signals changes that invalidateThreadFeedDao reports without the query result
   * changing.
   */
  override fun getChangedThreadFlowable(organizationId: OrganizationId, threadId: FeedThreadId): Observable<Unit> =
    feedActDao.getChangedThreadLocal(threadId.value, organizationId.value)
      .distinctUntilChanged().skip(1).toObservable().map {}
      .mergeWith(changesThreadFeedDaoSubject)

  /**
   * The timestamp of the thread's last message; an empty Optional when the thread has none.
   */
  override fun getLastFeedActInThread(organizationId: OrganizationId, threadId: FeedThreadId): Single<Optional<Long>> =
    feedActDao.getLastFeedActInThread(threadId.value, organizationId.value)
      .map { it.timestamp.toOptional() }
      .onErrorReturn { Optional<Long>() }

  /**
   * Start reads the newest page directly. After, Before and StartById first look up the anchor
   * act's stored timestamp, then hand it to the matching mapper class, which reads the page
   * relative to that timestamp. For example, Before(id 42) reads act 42's timestamp and then loads
   * up to limit acts older than it.
   */
  internal fun getThreadFromDao(
    organizationId: OrganizationId,
    threadId: FeedThreadId,
    offset: FeedActLoadParams,
    limit: Int,
  ): Single<List<FeedAct>> {
    // Every branch gives the page newest first, as the DAO's Start query already reads it.
    val threadFeed = when (offset) {
      is FeedActLoadParams.After ->
        feedActDao.getThreadTimestampSingle(offset.feedActId.value, threadId.value, organizationId.value)
          .flatMap(ThreadAfterTimestampsMapper(this, threadId, organizationId, limit))

      is FeedActLoadParams.Before ->
        feedActDao.getThreadTimestampSingle(offset.feedActId.value, threadId.value, organizationId.value)
          .flatMap(GetThreadBeforeFlatMapper(this, threadId, organizationId, limit))

      is FeedActLoadParams.Start ->
        feedActDao.getThreadStart(limit, threadId.value, organizationId.value)

      is FeedActLoadParams.StartById ->
        feedActDao.getThreadTimestampSingle(offset.feedActId.value, threadId.value, organizationId.value)
          .flatMap(GetThreadStartByDateFlatMapper(this, threadId, organizationId, limit))
    }
    // Each FeedWithFiles row, an act together with its joined files, becomes a domain FeedAct in
    // the order the DAO returned them.
    return threadFeed.map { feeds -> feeds.map(FeedWithFiles::mapToDomain) }
  }

  /**
   * When filters are active, the page comes straight from the API and nothing is cached. Otherwise
   * only a Start that allows the API refreshes the cache first; every other offset reads the cache
   * alone. forceAlreadyComplete is not read here.
   */
  override fun getThreadPage(
    organizationId: OrganizationId,
    threadId: FeedThreadId,
    offset: FeedActLoadParams,
    filter: FeedFilterParams?,
    limit: Int,
    forceAlreadyComplete: Boolean,
  ): Single<ImmutableList<FeedAct>> {

    // с фильтрами берем данные только из API, без кэша
    if (filter?.hasFilters == true) {
      // Filtered results are returned without being written, so the cached thread holds only
      // unfiltered pages.
      return feedUserRepository.injector(getThreadFromApi(organizationId, threadId, offset, filter, limit), organizationId)
        .map { it.toImmutableList() }
    }

    val loadFromApiIfStart =
      if (offset is FeedActLoadParams.Start && !offset.withoutApi) {
        // The API page is written synchronously inside map. Because onErrorReturn comes after map,
        // a network failure or a failed write both turn into an empty list, and the page is still
        // served from whatever the cache already holds.
        getThreadFromApi(organizationId, threadId, offset, filter, limit)
          .map {
            // An empty response skips the write entirely, so no transaction runs and no gap flags
            // change.
            if (it.isNotEmpty()) insertOrUpdateThread(it, organizationId, threadId, offset)
            it
          }
          .onErrorReturn { listOf() }
      } else {
        Single.just(listOf())
      }

    // страницу отдаем из кэша, куда уже сохранены данные из API
    return loadFromApiIfStart
      .flatMap {
        // The API list is discarded here; the returned page always comes from the DAO read that
        // follows the write.
        feedUserRepository.injector(getThreadFromDao(organizationId, threadId, offset, limit), organizationId)
          .map { feedActs -> feedActs.toImmutableList() }
      }
  }

  /** Инсертит страницу треда; дыры остаются только на краях страницы в сторону загрузки. */
  internal fun insertOrUpdateThread(
    list: List<FeedAct>,
    organizationId: OrganizationId,
    threadId: FeedThreadId,
    offset: FeedActLoadParams,
  ) {
    // The accumulators are filled per act and only written together inside the transaction. File
    // rows, however, are looked up or inserted right away through fileDao, outside it.
    val feedRoomsToInsert = mutableListOf<FeedActRoom>()
    val feedMovedsToInsert = mutableListOf<FeedMovedRoom>()
    val fileJoinToInsert = mutableListOf<FeedFileJoin>()
    val orderSequence = list.map(FeedAct::id)
    val isAfter = offset is FeedActLoadParams.After
    // Forward loads are After and StartById. Only the first act of a forward page may get
    // hasGapAfter, and only the last act of any non-After page may get hasGapBefore; every other
    // act is stored with both flags false. For example, in a three-act Before page, acts 0 and 1
    // get false/false and act 2 keeps its stored hasGapBefore, or true if it is new.
    val isForward = isAfter || offset is FeedActLoadParams.StartById
    list.forEachIndexed { index, networkFeedAct ->
      val isFirst = index == 0
      val isLast = index == list.lastIndex
      // The act's currently stored row, if any, supplies the existing edge flags. An act not yet
      // cached counts as having a gap on that edge.
      val prevDaoFeedAct = feedActDao.getThreadFeed(networkFeedAct.id.value, threadId.value, organizationId.value)
        .firstOrNull()?.feedAct
      val gapAfter = if (isForward && isFirst) prevDaoFeedAct?.hasGapAfter ?: true else false
      val gapBefore = if (!isAfter && isLast) prevDaoFeedAct?.hasGapBefore ?: true else false
      val feedActRoom = networkFeedAct.mapToRoom()
        .copy(hasGapAfter = gapAfter, hasGapBefore = gapBefore)

      val feedActId = networkFeedAct.id
      networkFeedAct.attachments?.forEach { fileAttachment ->
        val serverId = fileAttachment.identity.serverId!!
        // An already known file keeps its local id. Otherwise insertNonStrict stores the mapped
        // file and its returned id is used for the join.
        val fileAttachmentLocalId = fileDao.getFileByServerId(serverId).firstOrNull()?.localId
          ?: fileDao.insertNonStrict(fileAttachment.mapToRoom())
        fileJoinToInsert.add(
          FeedFileJoin(feedId = feedActId.value, fileId = fileAttachmentLocalId)
        )
      }

      // Each entry of moved.to becomes a TO row and moved.from, when present, a FROM row. A null
      // moved adds nothing.
      val thisAllFeedMovedInsertions = networkFeedAct.moved?.let { moved ->
        moved.to.map { it.mapToRoom(feedActId, FeedMovedType.TO) } +
                listOfNotNull(moved.from?.mapToRoom(feedActId, FeedMovedType.FROM))
      }
      if (thisAllFeedMovedInsertions != null) feedMovedsToInsert.addAll(thisAllFeedMovedInsertions)

      feedRoomsToInsert.add(feedActRoom)
    }

    // Rows, file joins, moves and the cleared anchor gap are written in one transaction, so
    // readers never see a page without its joins or a gap on the anchor that is already filled.
    // страница примыкает к сообщению, от которого грузили, - у него больше нет дыры в эту сторону
    cabinetDatabase.runInTransaction(
      FeedActThreadPersistTask(
        this, ArrayList(feedRoomsToInsert), ArrayList(orderSequence), ArrayList(fileJoinToInsert),
        ArrayList(feedMovedsToInsert), list, offset, threadId, organizationId,
      )
    )
  }

  /** Итог: инсертит переданные сообщения треда с учетом состояния их Join'ов. */
  override fun insertOrUpdateThreadHistory(
    list: List<FeedAct>,
    organizationId: OrganizationId,
    isFullHistory: Boolean,
  ) {
    // Unlike insertOrUpdateThread, every act here gets both gap flags from the rules below, not
    // just the page edges. The act's threadId must be non-null.
    val feedRoomsToInsert = mutableListOf<FeedActRoom>()
    val feedMovedsToInsert = mutableListOf<FeedMovedRoom>()
    val fileJoinToInsert = mutableListOf<FeedFileJoin>()
    val orderSequence = list.map(FeedAct::id)
    val lastFileJoinToInsert = mutableListOf<FeedLastFileJoin>()
    // lastOrderSequence is built from the same list as orderSequence, so both hold the same ids in
    // the same order.
    val lastOrderSequence = list.map(FeedAct::id)
    val feedCaptionThreadIdToRecount = mutableListOf<Pair<Long, FeedTopicId>>()
    list.forEach { networkFeedAct ->
      // все эти feedActDao.getThreadFeed нужны, чтобы получить флаги hasGapAfter/Before
      val threadId = networkFeedAct.threadId!!
      val prevDaoFeedAct = feedActDao.getThreadFeed(networkFeedAct.id.value, threadId.value, organizationId.value)
        .firstOrNull()?.feedAct
      // A topic or date change is detected only for an act already in the cache; a new act never
      // triggers a recount.
      val newSystemNoteTopic =
        prevDaoFeedAct != null && (prevDaoFeedAct.topicId != networkFeedAct.topicId.value ||
                prevDaoFeedAct.date.time != networkFeedAct.date.time)
      if (newSystemNoteTopic) {
        // пересчитываем и старую, и новую тему
        feedCaptionThreadIdToRecount.add(prevDaoFeedAct!!.timestamp to FeedTopicId(prevDaoFeedAct.topicId))
        feedCaptionThreadIdToRecount.add(networkFeedAct.timestamp to networkFeedAct.topicId)
      }

      // The order of cases matters: a topic or date change forces a gap even when isFullHistory is
      // true. Only when neither applies does the stored flag carry over, with true for acts not
      // yet cached.
      val gapAfter = when {
        newSystemNoteTopic -> true // при смене темы или даты всегда есть дыра
        isFullHistory -> false // полная история без дыр
        else -> prevDaoFeedAct?.hasGapAfter ?: true
      }
      val gapBefore = when {
        newSystemNoteTopic -> true // при смене темы или даты всегда есть дыра
        isFullHistory -> false // полная история без дыр
        else -> prevDaoFeedAct?.hasGapBefore ?: true
      }

      val feedActId = networkFeedAct.id
      // Attachments of the thread's last act become FeedLastFileJoin rows, while the act's own
      // attachments below become FeedFileJoin rows.
      val lastAct = networkFeedAct.thread?.last
      val lastThreadAttachments = lastAct?.attachments ?: listOf()
      lastThreadAttachments.forEach { fileAttachment ->
        val savedFile = fileDao.getFileByServerId(fileAttachment.uploadId ?: fileAttachment.identity.serverId!!)
          .firstOrNull()
        val fileAttachmentLocalId = if (savedFile != null) {
          // When both ids are known, the found row is rewritten with savedFile.localId and the
          // server id, keeping the stored localUri, so a file first stored under its upload id now
          // carries its server id.
          if (fileAttachment.identity.serverId != null && fileAttachment.uploadId != null) {
            val localUri = savedFile.localUri
            fileDao.insertOrUpdate(
              listOf(
                fileAttachment.mapToRoom().copy(savedFile.localId, fileAttachment.identity.serverId, localUri = localUri)
              )
            )
          }
          savedFile.localId
        } else {
          fileDao.insertNonStrict(fileAttachment.mapToRoom())
        }

        lastFileJoinToInsert.add(
          FeedLastFileJoin(feedId = feedActId.value, lastFileId = fileAttachmentLocalId)
        )
      }

      val thisLastPageFeedActAttachments = networkFeedAct.attachments ?: listOf()
      // The act's own attachments are resolved by the same uploadId-then-serverId lookup and
      // rewrite rule as the last act's attachments above.
      thisLastPageFeedActAttachments.forEach { fileAttachment ->
        val savedFile = fileDao.getFileByServerId(fileAttachment.uploadId ?: fileAttachment.identity.serverId!!)
          .firstOrNull()
        val fileAttachmentLocalId = if (savedFile != null) {
          if (fileAttachment.identity.serverId != null && fileAttachment.uploadId != null) {
            val localUri = savedFile.localUri
            fileDao.insertOrUpdate(
              listOf(
                fileAttachment.mapToRoom().copy(savedFile.localId, fileAttachment.identity.serverId, localUri = localUri)
              )
            )
          }
          savedFile.localId
        } else {
          fileDao.insertNonStrict(fileAttachment.mapToRoom())
        }

        fileJoinToInsert.add(
          FeedFileJoin(feedId = feedActId.value, fileId = fileAttachmentLocalId)
        )
      }

      // The TO rows are spread into listOfNotNull next to the nullable FROM row, so an act without
      // moves contributes an empty list.
      val thisAllFeedMovedInsertions = listOfNotNull(
        *networkFeedAct.moved?.to?.map { it.mapToRoom(feedActId, FeedMovedType.TO) }.orEmpty().toTypedArray(),
        networkFeedAct.moved?.from?.mapToRoom(feedActId, FeedMovedType.FROM),
      )
      feedMovedsToInsert.addAll(thisAllFeedMovedInsertions)

      // The stored row carries the gap flags computed above, replacing whatever flags the mapper
      // produced.
      feedRoomsToInsert.add(
        networkFeedAct.mapToRoom()
          .copy(hasGapAfter = gapAfter, hasGapBefore = gapBefore)
      )
    }

    // Both the old and the new topic are queued.
    cabinetDatabase.runInTransaction(
      FeedActThreadSyncTask(
        ArrayList(feedCaptionThreadIdToRecount), this, ArrayList(feedRoomsToInsert), ArrayList(orderSequence),
        ArrayList(fileJoinToInsert), ArrayList(lastOrderSequence), ArrayList(lastFileJoinToInsert),
        ArrayList(feedMovedsToInsert), organizationId,
      )
    )
  }

  /**
   * PublishSubject delivers the signal only to current subscribers of getChangedThreadFlowable; a
   * stream subscribed later does not see it.
   */
  override fun invalidateThreadFeedDao() {
    changesThreadFeedDaoSubject.onSignal()
  }

  fun getThreadFromApi(
    organizationId: OrganizationId,
    threadId: FeedThreadId,
    offset: FeedActLoadParams,
    filter: FeedFilterParams?,
    limit: Int,
  ): Single<List<FeedAct>> {
    // The filter set is joined with commas and lower-cased; an empty result becomes null. For
    // example, a two-entry set becomes "a,b" in lower case.
    val filterStatus = filter?.filterSet?.joinToString(separator = ",")?.lowercase()?.nullIfEmpty()
    // Blank search text is not forwarded as an empty string; nullIfEmpty turns it into null.
    val filterSearch = filter?.searchText?.nullIfEmpty()
    // Each offset chooses one anchor argument: after, before, around, or none for Start. StartById
    // requests twice the limit around its anchor, for example 40 acts for a limit of 20.
    return when (offset) {
      is FeedActLoadParams.After -> feedApi.getThreadFeed(
        organizationId = organizationId.value,
        threadId = threadId.value,
        amount = limit,
        after = offset.feedActId.value,
        searchText = filterSearch,
        filter = filterStatus,
      )

      is FeedActLoadParams.Before -> feedApi.getThreadFeed(
        organizationId = organizationId.value,
        threadId = threadId.value,
        amount = limit,
        before = offset.feedActId.value,
        searchText = filterSearch,
        filter = filterStatus,
      )

      is FeedActLoadParams.StartById -> feedApi.getThreadFeed(
        organizationId = organizationId.value,
        threadId = threadId.value,
        amount = limit * 2,
        around = offset.feedActId.value,
        searchText = filterSearch,
        filter = filterStatus,
      )

      is FeedActLoadParams.Start -> feedApi.getThreadFeed(
        organizationId = organizationId.value,
        threadId = threadId.value,
        amount = limit,
        searchText = filterSearch,
        filter = filterStatus,
      )
    }
      .map { acts -> acts.map { it.mapToDomain(organizationId, server) } }
  }

  override fun threadApproveMessage(
    organizationId: OrganizationId,
    feedActId: FeedActId,
    status: FeedActOptionsMessageApprovalStatus,
  ): Completable {
    // The domain status is mapped to its API value, and that value's name is sent lower-cased in
    // the request body.
    val statusApi = status.mapToApi()
    // The mapped response is discarded by ignoreElement; completion only reports that the call
    // succeeded.
    return feedApi.approveMessage(
      organizationId.value, feedActId.value,
      status = ApproveMessageRequest(status = statusApi.name.lowercase())
    )
      .map { it.mapToDomain(organizationId, server) }
      .ignoreElement()
  }

  /**
   * The call passes v2 = 1, and the mapped response is discarded.
   */
  override fun threadApproveAssignment(organizationId: OrganizationId, feedActId: FeedActId): Completable =
    feedApi.approveAssignment(organizationId.value, feedActId.value, v2 = 1)
      .map { it.mapToDomain(organizationId, server) }
      .ignoreElement()

  /**
   * The call passes v2 = 1 like threadApproveAssignment, and the result is dropped the same way.
   */
  override fun threadDeclineAssignment(organizationId: OrganizationId, feedActId: FeedActId): Completable =
    feedApi.declineAssignment(organizationId.value, feedActId.value, v2 = 1)
      .map { it.mapToDomain(organizationId, server) }
      .ignoreElement()

  override fun threadEvaluationMessage(
    organizationId: OrganizationId,
    threadId: FeedThreadId, feedActId: FeedActId,
    status: FeedActOptionsEvaluationRequestStatus,
    hasUnread: Boolean?,
    message: String?,
  ): Completable {
    // Every domain status is mapped explicitly to its API enum name, so adding a domain status
    // makes this when stop compiling until it is handled. Unlike threadApproveMessage, the name is
    // sent without lower-casing.
    val statusName = when (status) {
      FeedActOptionsEvaluationRequestStatus.AWAIT -> FeedActOptionsEvaluationRequestApiStatus.AWAIT.name
      FeedActOptionsEvaluationRequestStatus.CLOSED -> FeedActOptionsEvaluationRequestApiStatus.CLOSED.name
      FeedActOptionsEvaluationRequestStatus.CLOSED_AUTO -> FeedActOptionsEvaluationRequestApiStatus.CLOSED_AUTO.name
      FeedActOptionsEvaluationRequestStatus.NOT_RESOLVED -> FeedActOptionsEvaluationRequestApiStatus.NOT_RESOLVED.name
    }
    // hasUnread and message are forwarded unchanged, nulls included, and the mapped response is
    // discarded.
    return feedApi.threadEvaluateMessage(organizationId.value, threadId.value, feedActId.value, statusName, hasUnread, message)
      .map { it.mapToDomain(organizationId, server) }
      .ignoreElement()
  }
}
