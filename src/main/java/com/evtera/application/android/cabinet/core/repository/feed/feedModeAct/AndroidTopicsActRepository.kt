/*
 * Serves pages of feed acts for one topic of an organization. The local Room database is the page
 * source, and the server API is used to fill it. getPageTopics may call the API first, then reads
 * the page from the DAO, and calls the API again when the cached page is short, after which the
 * rows are read back from the DAO; every unfiltered page passes through
 * feedUserRepository.injector. insertOrUpdateModeTopics writes a fetched page with its file joins
 * and moved sources, and marks the page edges with hasGapAfter and hasGapBefore. getFromDaoTopics
 * reads those flags to cut a database page at a marked gap, while filtered requests never touch
 * the database.
 */
package com.evtera.application.android.cabinet.core.repository.feed.feedModeAct

import com.evtera.application.android.cabinet.core.repository.mappers.mapToRoom
import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToRoom
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.FeedApi
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.persistence.room.dao.FeedActDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedFileJoinDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedLastFileJoinDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedMovedDao
import com.evtera.application.android.cabinet.persistence.room.dao.FileDao
import com.evtera.application.android.cabinet.persistence.room.entity.FeedFileJoin
import com.evtera.application.android.cabinet.persistence.room.entity.FeedLastFileJoin
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedMovedType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedSource
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAct as FeedActEntity
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActLoadParams
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedFilterParams
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedUserRepository
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.TopicsActRepository
import com.evtera.library.commons.nullIfEmpty

import io.reactivex.rxjava3.core.Single

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Keeps no mutable state of its own: all cached data lives behind the DAOs, and
 * insertOrUpdateModeTopics does its database work synchronously inside the Rx success callbacks
 * that call it.
 */
class AndroidTopicsActRepository(
    private val feedApi: FeedApi,
    private val feedMovedDao: FeedMovedDao,
    private val feedActDao: FeedActDao,
    private val feedFileJoinDao: FeedFileJoinDao,
    private val feedLastFileJoinDao: FeedLastFileJoinDao,
    private val fileDao: FileDao,
    private val server: CabinetContracts.Server,
    private val cabinetDatabase: CabinetDatabase,
    private val feedUserRepository: FeedUserRepository
) : TopicsActRepository {

    /**
     * Returns one page for the given cursor. With count 20 and a Before cursor, the first API step
     * is skipped and the DAO page is read. If that page holds fewer than 20 acts and no local act
     * is at the checked edge, 20 acts are fetched, stored and the DAO is read again. isInitial
     * only changes which rows are checked below, not which rows are returned.
     */
    override fun getPageTopics(
        organizationId: OrganizationId,
        topicId: FeedTopicId,
        feedActLoadParams: FeedActLoadParams,
        feedFilterParams: FeedFilterParams?,
        count: Int,
        isInitial: Boolean,
    ): Single<ImmutableList<FeedAct>> {
        // With active filters the server answer is returned as is: nothing is written to or read
        // from the database, so filtered results do not mix with the cached topic feed.
        if (feedFilterParams?.hasFilters == true) {
            return getFromApiTopics(organizationId, topicId, feedActLoadParams, feedFilterParams, count)
                .let { feedUserRepository.injector(it, organizationId) }
                .map { it.toImmutableList() }
        }

        // This first step only refreshes the cache; its result is ignored by the flatMap below,
        // which always reads from the DAO.
        return when {
            // При подгрузке с сервера обновляем данные
            (feedActLoadParams as? FeedActLoadParams.Start)?.withoutApi == false -> {
                // Runs only for a Start cursor whose withoutApi is false. An empty answer writes
                // nothing, and any API error becomes an empty list so the cached page is still
                // read and shown.
                getFromApiTopics(organizationId, topicId, feedActLoadParams, feedFilterParams, count)
                    .doOnSuccess {
                        if (it.isNotEmpty()) {
                            insertOrUpdateModeTopics(it, organizationId, topicId, feedActLoadParams)
                        }
                    }
                    .onErrorReturn { emptyList() }
            }

            else -> {
                // Any other cursor, and Start with withoutApi not false, goes straight to the
                // database read.
                Single.just(emptyList())
            }

        }.flatMap {
            // The DAO read and any fallback API call are wrapped together in the injector, so
            // injection applies to whichever list is finally returned.
            getFromDaoTopics(organizationId, topicId, feedActLoadParams, count)
                .let { fromDao ->
                    feedUserRepository.injector(
                        fromDao.flatMap { dao ->
                            val list = if (isInitial) {
                                // On the initial load only acts with a null thread take part in
                                // the checks below; the unfiltered dao list is still what gets
                                // returned.
                                dao.filter { it.thread == null }
                            } else {
                                dao
                            }

                            // For After the first item is checked for isLocal, and for every
                            // cursor the last item is checked too. Example: an After page [local,
                            // sent] gives true, and a Before page [sent, local] also gives true,
                            // while an empty list gives false.
                            val containsLocal = when {
                                list.isEmpty() -> false
                                feedActLoadParams is FeedActLoadParams.After &&
                                        list.first().isLocal -> true
                                list.last().isLocal -> true
                                else -> false
                            }

                            when {
                                // При переходе к сообщению,
                                // которое уже есть в БD,
                                // загрузку с сервера пропускаем
                                feedActLoadParams is FeedActLoadParams.StartById &&
                                        list.isNotEmpty() -> Single.just(dao)

                                // A short page triggers a server fetch unless containsLocal is
                                // set. With count 20 and 12 cached acts the API is called, while a
                                // full page of 20 is returned as read. Errors from this call are
                                // not caught here and reach the subscriber.
                                dao.size < count && !containsLocal -> {
                                    getFromApiTopics(
                                        organizationId = organizationId,
                                        topicId = topicId,
                                        params = feedActLoadParams,
                                        filter = feedFilterParams,
                                        count = count,
                                    ).doOnSuccess { items ->
                                        if (items.isNotEmpty()) {
                                            // The fetched items are stored before the DAO is read
                                            // again, so the returned page comes from the database
                                            // with gap trimming applied, not from the raw API
                                            // answer.
                                            insertOrUpdateModeTopics(items, organizationId, topicId, feedActLoadParams)
                                        }
                                    }.flatMap {
                                        getFromDaoTopics(organizationId, topicId, feedActLoadParams, count)
                                    }
                                }

                                else -> Single.just(dao)
                            }
                        },
                        organizationId = organizationId
                    )
                }.map {
                    // Conversion to an immutable list happens after injection, on whichever list
                    // was chosen.
                    it.toImmutableList()
                }
        }
    }

    /**
     * Reads a page from the database according to the cursor type and maps rows to domain acts.
     * The After, Before and StartById branches first look up the anchor act's timestamp and use
     * the first one found as the query position.
     */
    private fun getFromDaoTopics(
        organizationId: OrganizationId,
        topicId: FeedTopicId,
        params: FeedActLoadParams,
        count: Int
    ): Single<List<FeedAct>> {
        // Start needs no anchor. It reads count rows and keeps them up to and including the first
        // row marked hasGapBefore: rows [a, b, c] with b marked give [a, b].
        return when (params) {
            is FeedActLoadParams.After -> {
                feedActDao
                    .getTimestampSingleModeTopics(
                        params.feedActId.value,
                        topicId.value,
                        organizationId.value,
                    ).flatMap { timestamps ->
                        if (timestamps.isEmpty()) {
                            // No timestamp for the anchor gives an empty page, which getPageTopics
                            // treats as short, so it can trigger an API fetch.
                            Single.just(emptyList())
                        } else {
                            // Asks for count + 1 rows and reverses them before trimming. Example
                            // with count 3: reversed rows [a, b, c, anchor] where b has
                            // hasGapAfter are cut to [b, c, anchor] and then to [b, c]; with no
                            // marked row the result is [a, b, c].
                            feedActDao.getAfterWithoutThreadMessagesModeTopics(
                                limit = count + 1,
                                timestamp = timestamps.first(),
                                topicId.value,
                                organizationId.value
                            ).map { it.reversed() }
                                .map {
                                    // Ищем блок сообщений от end-маркера и сразу после него
                                    // при отсутствии таковых используем список, полученный из БД
                                    it.indexOfLast { it.feedAct.hasGapAfter }
                                        .takeIf { it != -1 }
                                        ?.let { filterIndex -> it.subList(filterIndex, it.size) }
                                        ?: it

                                }
                                .map {
                                    // отбрасываем последнее
                                    // поскольку originId = feedActId
                                    // и его не может быть среди
                                    // следующих за ним
                                    it.dropLast(1)
                                }
                        }
                    }
            }

            is FeedActLoadParams.Before -> {
                feedActDao
                    .getTimestampSingleModeTopics(
                        params.feedActId.value,
                        topicId.value,
                        organizationId.value,
                    ).flatMap { timestamps ->
                        if (timestamps.isEmpty()) {
                            Single.just(emptyList())
                        } else {
                            // Also asks for count + 1 rows, but here the first row is dropped
                            // instead of the last. Example with count 3: rows [r0, x, y, z] where
                            // y has hasGapBefore are cut to [r0, x, y] and then to [x, y]; if r0
                            // itself is marked, an empty list remains.
                            feedActDao
                                .getBeforeWithoutThreadMessagesModeTopics(
                                    limit = count + 1,
                                    timestamp = timestamps.first(),
                                    topicId.value,
                                    organizationId.value
                                ).map {
                                    // Ищем блок сообщений от start-маркера и сразу после него
                                    // при отсутствии маркеров используем список, полученный из БД
                                    it.indexOfFirst { it.feedAct.hasGapBefore }
                                        .takeIf { it != -1 }
                                        ?.let { filterIndex -> it.subList(0, filterIndex + 1) } ?: it
                                }.map { it.drop(1) }
                        }
                    }
            }

            is FeedActLoadParams.Start -> feedActDao
                .getStartWithoutThreadMessagesModeTopics(
                    limit = count,
                    topicId.value,
                    organizationId.value
                ).map { feed ->
                    feed.indexOfFirst { it.feedAct.hasGapBefore }
                        .takeIf { it != -1 }
                        ?.let { filterIndex -> feed.subList(0, filterIndex + 1) } ?: feed
                }

            is FeedActLoadParams.StartById -> {
                // Reads count rows from the anchor's timestamp, with no extra row. It trims after
                // the first hasGapBefore row like Start, and nothing is dropped afterwards.
                feedActDao
                    .getTimestampSingleModeTopics(
                        params.feedActId.value,
                        topicId.value,
                        organizationId.value
                    ).flatMap { timestamps ->
                        if (timestamps.isEmpty()) {
                            Single.just(emptyList())
                        } else {
                            feedActDao
                                .getStartByDateWithoutThreadMessagesModeTopics(
                                    limit = count,
                                    timestamp = timestamps.first(),
                                    topicId.value,
                                    organizationId.value
                                ).map {
                                    // Ищем блок сообщений от start-маркера и сразу после него
                                    // при отсутствии маркеров используем список, полученный из БД
                                    it.indexOfFirst { it.feedAct.hasGapBefore }
                                        .takeIf { it != -1 }
                                        ?.let { filterIndex -> it.subList(0, filterIndex + 1) } ?: it
                                }
                        }
                    }
            }

        }.map { feed -> feed.map { it.mapToDomain() } }
    }

    /**
     * Заполнение записей режима топиков,
     * запись в БД выполняется в одной транзакции
     */
    private fun insertOrUpdateModeTopics(
        items: List<FeedAct>,
        organizationId: OrganizationId,
        topicId: FeedTopicId,
        params: FeedActLoadParams
    ) {
        // Rows are collected in memory first. File rows, however, are looked up and inserted
        // immediately through fileDao, before and outside the transaction below.
        val feedActList = mutableListOf<FeedActEntity>()
        val moved = mutableListOf<FeedSource>()
        val feedFilesList = mutableListOf<FeedFileJoin>()
        val lastFeedFilesList = mutableListOf<FeedLastFileJoin>()
        val feedActIds = items.map {
            it.id
        }

        // hasRelation allows a hasGapAfter mark only on After and StartById pages; isAfter
        // suppresses hasGapBefore on After pages.
        val hasRelation = (params is FeedActLoadParams.After ||
                params is FeedActLoadParams.StartById)
        val isAfter = params is FeedActLoadParams.After

        items.forEachIndexed { index, feedAct ->
            val isFirst = index == 0
            val isLast = index == items.lastIndex

            // One lookup per item reads the stored row, so an edge act that is already cached
            // keeps its existing gap flags when fetched again.
            val feedActStored = feedActDao.getFeed(feedAct.id.value, organizationId.value).firstOrNull()?.feedAct

            // Elvis binds tighter than &&, so only the first item can be marked, keeping its
            // stored flag or defaulting to true when new. Example: an After page of three new acts
            // marks only item 0 with hasGapAfter, and a Before page marks none.
            val hasGapAfter = hasRelation && (isFirst && feedActStored?.hasGapAfter ?: true)
            // Same rule for the last item. A Before, Start or StartById page of three new acts
            // marks only item 2 with hasGapBefore, and an After page marks none.
            val hasGapBefore = !isAfter && (isLast && feedActStored?.hasGapBefore ?: true)

            // Every item that is not a marked edge goes to insertOrUpdate with both flags false.
            val feedRoom = feedAct
                .mapToRoom()
                .copy(
                    hasGapAfter = hasGapAfter,
                    hasGapBefore = hasGapBefore
                )

            val feedActId = feedAct.id

            // Attachments of the thread's last message become FeedLastFileJoin rows for this act.
            feedAct
                .thread
                ?.last
                ?.attachments
                ?.forEach {
                    // Every attachment must carry a server id, otherwise the
                    // !! throws and nothing from this page is written. An existing file row found
                    // by server id is reused, otherwise a new row is inserted and its local id is
                    // used.
                    val fileId = it.identity.serverId!!
                    lastFeedFilesList.add(
                        FeedLastFileJoin(
                            feedId = feedActId.value,
                            lastFileId = fileDao.getFileByServerId(fileId).firstOrNull()?.localId
                                ?: fileDao.insertNonStrict(it.mapToRoom())
                        )
                    )
                }

            feedAct
                .attachments
                ?.forEach {
                    // The act's own attachments go through the same server-id lookup or insert as
                    // above and become FeedFileJoin rows.
                    val fileId = it.identity.serverId!!
                    feedFilesList.add(
                        FeedFileJoin(
                            feedId = feedActId.value,
                            fileId = fileDao.getFileByServerId(fileId).firstOrNull()?.localId
                                ?: fileDao.insertNonStrict(it.mapToRoom())
                        )
                    )
                }

            // Each moved target becomes a TO source and the optional origin a FROM source, all
            // keyed by this act's id. Acts without moved info add nothing.
            val movedEntities = feedAct
                .moved
                ?.let { movedSource ->
                    val movedTo: List<FeedSource> = movedSource
                        .to
                        .map {
                            it.mapToRoom(feedActId, FeedMovedType.TO)
                        }

                    val movedFrom: FeedSource? = movedSource
                        .from
                        ?.let {
                            it.mapToRoom(feedActId, FeedMovedType.FROM)
                        }

                    movedTo + listOfNotNull(movedFrom)
                }

            movedEntities?.let { moved += it }
            feedActList += feedRoom
        }

        // Act rows, both join tables, moved sources and the anchor update are written in one
        // transaction.
        cabinetDatabase.runInTransaction {
            feedActDao.insertOrUpdate(feedActList)

            // Joins for these act ids are deleted before inserting, so the stored set matches this
            // answer exactly; an act with no attachments ends with no file joins.
            feedFileJoinDao.remove(feedActIds.map { it.value })
            feedFileJoinDao.insertOrUpdate(feedFilesList)

            // Same replacement for the files of the last thread message.
            feedLastFileJoinDao.remove(ArrayList(feedActIds.map { it.value }))
            feedLastFileJoinDao.insertOrUpdate(lastFeedFilesList)

            // replaceItems receives only the moved sources collected from this page.
            feedMovedDao.replaceItems(moved)

            // An empty page leaves the anchor untouched. After updates the anchor's after-side gap
            // through updateGapAfterModeTopics, Before its before-side gap, and Start and
            // StartById update no anchor.
            if (items.isNotEmpty()) {
                when (params) {
                    is FeedActLoadParams.After -> {
                        feedActDao.updateGapAfterModeTopics(
                            params.feedActId.value,
                            topicId.value,
                            organizationId.value,
                        )
                    }

                    is FeedActLoadParams.Before -> {
                        feedActDao.updateGapBeforeModeTopics(
                            params.feedActId.value,
                            topicId.value,
                            organizationId.value,
                        )
                    }

                    is FeedActLoadParams.Start -> Unit
                    is FeedActLoadParams.StartById -> Unit
                }
            }
        }
    }

    /**
     * Maps the cursor to one getFeed call. After and Before pass the anchor id as after or before,
     * Start passes no cursor, and StartById passes it as around. The filter set is joined with
     * commas and lowercased, so elements printing as Photo and Link are sent as photo,link; an
     * empty search text or empty joined filter is sent as null.
     */
    private fun getFromApiTopics(
        organizationId: OrganizationId,
        topicId: FeedTopicId,
        params: FeedActLoadParams,
        filter: FeedFilterParams?,
        count: Int,
    ): Single<List<FeedAct>> {
        return when (params) {
            is FeedActLoadParams.After -> {
                feedApi.getFeed(
                    organizationId = organizationId.value,
                    topicId = topicId.value,
                    amount = count,
                    after = params.feedActId.value,
                    before = null,
                    around = null,
                    searchText = filter?.searchText?.nullIfEmpty(),
                    filter = filter?.let { filter ->
                        filter
                            .filterSet
                            ?.joinToString(",")
                            ?.lowercase()
                            ?.nullIfEmpty()
                    }
                )
            }

            is FeedActLoadParams.Before -> {
                feedApi.getFeed(
                    organizationId = organizationId.value,
                    topicId = topicId.value,
                    amount = count,
                    after = null,
                    before = params.feedActId.value,
                    around = null,
                    searchText = filter?.searchText?.nullIfEmpty(),
                    filter = filter?.let { filter ->
                        filter
                            .filterSet
                            ?.joinToString(",")
                            ?.lowercase()
                            ?.nullIfEmpty()
                    }
                )
            }

            is FeedActLoadParams.Start -> {
                feedApi.getFeed(
                    organizationId = organizationId.value,
                    topicId = topicId.value,
                    amount = count,
                    after = null,
                    before = null,
                    around = null,
                    searchText = filter?.searchText?.nullIfEmpty(),
                    filter = filter?.let { filter ->
                        filter
                            .filterSet
                            ?.joinToString(",")
                            ?.lowercase()
                            ?.nullIfEmpty()
                    }
                )
            }

            is FeedActLoadParams.StartById -> {
                // Requests twice the page size around the anchor. getPageTopics stores every
                // returned item, even though the DAO read afterwards is limited to count.
                feedApi.getFeed(
                    organizationId = organizationId.value,
                    topicId = topicId.value,
                    amount = count * 2,
                    after = null,
                    before = null,
                    around = params.feedActId.value,
                    searchText = filter?.searchText?.nullIfEmpty(),
                    filter = filter?.let { filter ->
                        filter
                            .filterSet
                            ?.joinToString(",")
                            ?.lowercase()
                            ?.nullIfEmpty()
                    }
                )
            }
        }.map {
            // Each API item is mapped to a domain act with the organization id and the server
            // contract.
            it.map { it.mapToDomain(organizationId, server) }
        }
    }

}
