/*
 * Loads pages of feed acts for one organization in single-topic mode, serving them from the Room
 * cache and filling that cache from the feed API. getPageSingleTopic drives the flow. Filtered
 * requests go straight to the API and are not stored. Unfiltered requests may first refresh from
 * the API, then read a page through the DAO, then fetch and store from the API again when the
 * cached page comes back short. insertOrUpdateSingleTopic writes fetched acts with hasGapBefore
 * and hasGapAfter flags on the edges of each stored batch, and getFromDaoSingleTopic trims cached
 * pages at those flags.
 */
package com.evtera.application.android.cabinet.core.repository.feed.feedModeAct

import androidx.compose.runtime.internal.StabilityInferred
import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToRoom
import com.evtera.application.android.cabinet.core.repository.mappers.mapToRoom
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
import com.evtera.application.android.cabinet.persistence.room.relationEntity.FeedWithFiles
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActLoadParams
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedFilterParams
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedUserRepository
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.SingleTopicActRepository
import com.evtera.library.commons.nullIfEmpty
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAct as FeedActEntity

/**
 * Holds the API, DAOs and database used to load pages. Page reads through the DAO return Single,
 * while the writes in insertOrUpdateSingleTopic are direct calls made inside Rx operators.
 */
@StabilityInferred(parameters = 0)
class AndroidSingleTopicActRepository(
    private val feedApi: FeedApi,
    private val feedMovedDao: FeedMovedDao,
    private val feedActDao: FeedActDao,
    private val feedFileJoinDao: FeedFileJoinDao,
    private val feedLastFileJoinDao: FeedLastFileJoinDao,
    private val fileDao: FileDao,
    private val server: CabinetContracts.Server,
    private val cabinetDatabase: CabinetDatabase,
    private val feedUserRepository: FeedUserRepository,
) : SingleTopicActRepository {

    /**
     * Reads one page from the cache for the given load params and maps it to domain acts. The
     * After, Before and StartById variants first look up the anchor act's timestamp and then query
     * rows relative to that timestamp.
     */
    private fun getFromDaoSingleTopic(
        id: OrganizationId,
        params: FeedActLoadParams,
        count: Int,
    ): Single<List<FeedAct>> {
        val single = when (params) {
            is FeedActLoadParams.After -> feedActDao
                .getTimestampSingleModeSingleTopic(
                    actId = params.feedActId.value,
                    organizationId = id.value,
                )
                .flatMap {
                    // No timestamp row for the anchor act in this organization yields an empty
                    // page rather than an error.
                    if (it.isEmpty()) {
                        Single.just(emptyList())
                    } else {
                        // Asks for count + 1 rows and reverses them. It keeps the part from the
                        // last act flagged hasGapAfter to the end, then drops the final element.
                        // Example: count 20 gives 21 rows. If the last flagged act sits at index 5
                        // after reversing, indexes 5..20 remain (16 rows), and dropping the last
                        // leaves 15.
                        feedActDao
                            .getAfterWithoutThreadMessagesModeSingleTopic(
                                limit = count + 1,
                                organizationId = id.value,
                                timestamp = it.first(),
                            )
                            .map { it.reversed() }
                            .map { list ->
                                val gapIndex = list.indexOfLast { it.feedAct.hasGapAfter }
                                if (gapIndex != -1) {
                                    list.subList(gapIndex, list.size)
                                } else {
                                    list
                                }
                            }
                            .map { it.dropLast(1) }
                    }
                }

            is FeedActLoadParams.Before -> feedActDao
                .getTimestampSingleModeSingleTopic(
                    actId = params.feedActId.value,
                    organizationId = id.value,
                )
                .flatMap {
                    if (it.isEmpty()) {
                        Single.just(emptyList())
                    } else {
                        // Asks for count + 1 rows, cuts after the first act flagged hasGapBefore
                        // and drops the first element. Example: count 10 with a flag at index 4
                        // keeps indexes 0..4, and drop(1) returns 4 acts.
                        feedActDao
                            .getBeforeWithoutThreadMessagesModeSingleTopic(
                                limit = count + 1,
                                organizationId = id.value,
                                timestamp = it.first(),
                            )
                            .map { it.upToFirstGapBefore() }
                            .map { it.drop(1) }
                    }
                }

            is FeedActLoadParams.Start -> feedActDao
                .getStartWithoutThreadMessagesModeSingleTopic(
                    limit = count,
                    organizationId = id.value,
                )
                .map { it.upToFirstGapBefore() }

            is FeedActLoadParams.StartById -> feedActDao
                .getTimestampSingleModeSingleTopic(
                    actId = params.feedActId.value,
                    organizationId = id.value,
                )
                .flatMap {
                    if (it.isEmpty()) {
                        Single.just(emptyList())
                    } else {
                        // Unlike After and Before, StartById asks for exactly count rows and drops
                        // none; it only trims at the first hasGapBefore.
                        feedActDao
                            .getStartByDateWithoutThreadMessagesModeSingleTopic(
                                limit = count,
                                organizationId = id.value,
                                timestamp = it.first(),
                            )
                            .map { it.upToFirstGapBefore() }
                    }
                }
        }
        // Mapping to domain acts happens once, on the list already cut by the branch above.
        return single
            .map { list -> list.map { it.mapToDomain() } }
    }

    /**
     * Keeps elements up to and including the first one flagged hasGapBefore; with no flag the list
     * is returned unchanged. Example: with the only flag at index 3 of 8 elements, indexes 0..3
     * are returned. The result is a subList view over the receiver.
     */
    private fun List<FeedWithFiles>.upToFirstGapBefore(): List<FeedWithFiles> {
        val gapIndex = indexOfFirst { it.feedAct.hasGapBefore }
        return if (gapIndex != -1) {
            subList(0, gapIndex + 1)
        } else {
            this
        }
    }

    /**
     * Writes one fetched batch to the cache: act rows with edge gap flags, links to attachment
     * files, links to the files of the thread's last message, and moved sources. It then updates
     * the anchor act's gap flag. It is called only from map operators in getPageSingleTopic, and
     * only for non-empty batches.
     */
    private fun insertOrUpdateSingleTopic(
        list: List<FeedAct>,
        id: OrganizationId,
        params: FeedActLoadParams
    ) {
        val feedActList = arrayListOf<FeedActEntity>()
        val feedMovedList = arrayListOf<FeedSource>()
        val feedFileList = arrayListOf<FeedFileJoin>()
        // File join rows of every act in the batch are removed before the new ones are inserted,
        // so an act that lost its attachments ends up with no joins.
        val idsForRemovingExistingFiles = list.map { it.id }

        val feedLastFileList = arrayListOf<FeedLastFileJoin>()
        val idsForRemovingLast = list.map { it.id }
        val isITransaction =
            params is FeedActLoadParams.After || params is FeedActLoadParams.StartById
        list.forEachIndexed { index, it ->
            val isFirst = index == 0
            val isLast = index == list.lastIndex

            // The current cached row, if any, lets an edge act keep its stored flag instead of
            // having it reset.
            val existingFeedAct = feedActDao.getFeed(
                actId = it.id.value,
                organizationId = id.value
            ).firstOrNull()?.feedAct

            // Only edge acts may carry a gap. The first act of an After or StartById batch keeps
            // its stored hasGapAfter, or gets true when it is new. The last act of any batch
            // except After keeps its stored hasGapBefore, or gets true. Example: a Before batch of
            // 3 new acts stores (after, before) as (false, false), (false, false), (false, true).
            feedActList += it.mapToRoom()
                .copy(
                    hasGapAfter = if (isITransaction && isFirst) {
                        existingFeedAct?.hasGapAfter ?: true
                    } else false,
                    hasGapBefore = if (isLast && params !is FeedActLoadParams.After) {
                        existingFeedAct?.hasGapBefore ?: true
                    } else false,
                )

            val feedActId = it.id

            // Each attachment of the thread's last message is resolved to a local file id by
            // server id, inserting a file row when none exists; a null serverId throws here.
            it.thread?.last?.attachments?.forEach { file ->
                val serverId = file.identity.serverId!!
                val fileId = fileDao.getFileByServerId(serverId).firstOrNull()?.localId
                    ?: fileDao.insertNonStrict(file.mapToRoom())
                feedLastFileList += FeedLastFileJoin(
                    feedId = feedActId.value,
                    lastFileId = fileId
                )
            }

            // Resolves the act's own attachments the same way and collects them into FeedFileJoin
            // rows.
            it.attachments?.forEach { file ->
                val serverId = file.identity.serverId!!
                val fileId = fileDao.getFileByServerId(serverId).firstOrNull()?.localId
                    ?: fileDao.insertNonStrict(file.mapToRoom())
                feedFileList += FeedFileJoin(
                    feedId = feedActId.value,
                    fileId = fileId
                )
            }

            // Moved info becomes one FeedSource per target, tagged TO, plus at most one tagged
            // FROM.
            it.moved?.let { moved ->
                feedMovedList += moved.to.map { it.mapToRoom(feedActId, FeedMovedType.TO) }
                feedMovedList += listOfNotNull(moved.from?.mapToRoom(feedActId, FeedMovedType.FROM))
            }
        }
        // All collected rows are written in one database transaction, together with the anchor
        // flag update below.
        cabinetDatabase.runInTransaction {
            feedActDao.insertOrUpdate(feedActList)
            feedFileJoinDao.remove(idsForRemovingExistingFiles.map { it.value })
            feedFileJoinDao.insertOrUpdate(feedFileList)
            feedLastFileJoinDao.remove(ArrayList(idsForRemovingLast.map { it.value }))
            feedLastFileJoinDao.insertOrUpdate(feedLastFileList)
            feedMovedDao.replaceItems(feedMovedList)
            // With a non-empty batch, the anchor act's flag on the side just loaded is updated:
            // gap-after for After, gap-before for Before. Start and StartById leave any anchor
            // untouched.
            if (list.isNotEmpty()) {
                if (params is FeedActLoadParams.After) {
                    feedActDao.updateGapAfterModeSingleTopic(
                        actId = params.feedActId.value,
                        organizationId = id.value,
                    )
                } else if (params is FeedActLoadParams.Before) {
                    feedActDao.updateGapBeforeModeSingleTopic(
                        actId = params.feedActId.value,
                        organizationId = id.value,
                    )
                }
            }
        }
    }

    /**
     * Fetches one page from the API. The filter set is joined with commas and lowercased, so
     * filters A and B become "a,b", and both filter and search text pass through nullIfEmpty. Each
     * anchored variant sends the anchor id as after, before or around.
     */
    private fun getFromApiSingleTopic(
        id: OrganizationId,
        params: FeedActLoadParams,
        filterParams: FeedFilterParams?,
        count: Int,
    ): Single<List<FeedAct>> {
        val typeFilters = filterParams?.filterSet?.joinToString(",")?.lowercase()?.nullIfEmpty()
        val search = filterParams?.searchText?.nullIfEmpty()
        // StartById asks the API for count * 2 acts around the anchor (40 for a count of 20),
        // while the other variants ask for count.
        return when (params) {
            is FeedActLoadParams.After -> feedApi.getFeed(
                organizationId = id.value,
                amount = count,
                after = params.feedActId.value,
                filter = typeFilters,
                searchText = search
            )

            is FeedActLoadParams.Before -> feedApi.getFeed(
                organizationId = id.value,
                amount = count,
                before = params.feedActId.value,
                filter = typeFilters,
                searchText = search
            )

            is FeedActLoadParams.Start -> feedApi.getFeed(
                organizationId = id.value,
                amount = count,
                filter = typeFilters,
                searchText = search
            )

            is FeedActLoadParams.StartById -> feedApi.getFeed(
                organizationId = id.value,
                amount = count * 2,
                around = params.feedActId.value,
                filter = typeFilters,
                searchText = search,
            )
        }
            .map { it.map { it.mapToDomain(id, server) } }
    }

    /**
     * Returns one page of acts. Results from both the API-only path and the cache path are passed,
     * with the organization, through feedUserRepository.injector and turned into an immutable
     * list.
     */
    override fun getPageSingleTopic(
        id: OrganizationId,
        params: FeedActLoadParams,
        filterParams: FeedFilterParams?,
        count: Int,
        isInitial: Boolean,
    ): Single<ImmutableList<FeedAct>> {
        // When filterParams reports filters, the cache is skipped: the API result is returned
        // directly and never stored.
        if ((filterParams != null && filterParams.hasFilters)) {
            val apiSingle = getFromApiSingleTopic(
                id = id,
                params = params,
                filterParams = filterParams,
                count = count,
            )
            return feedUserRepository.injector(apiSingle, id)
                .map { it.toImmutableList() }
        }

        // A Start request that allows the API first refreshes the cache from the network. A
        // failure becomes an empty list, so the cached page is still served.
        val apiResponse = if (params is FeedActLoadParams.Start && params.withoutApi.not()) {
            getFromApiSingleTopic(
                id = id,
                params = params,
                filterParams = filterParams,
                count = count,
            )
                .map {
                    // An empty response writes nothing, so no gap flags change.
                    if (it.isNotEmpty()) {
                        insertOrUpdateSingleTopic(
                            list = it,
                            id = id,
                            params = params,
                        )
                    }
                    it
                }
                .onErrorReturn { emptyList() }
        } else {
            Single.just(emptyList())
        }

        // The API result is not returned itself; the page returned here is a cache read, which
        // sees whatever was just stored.
        return apiResponse.flatMap {
            val dbSingle = getFromDaoSingleTopic(
                id = id,
                params = params,
                count = count
            )
            feedUserRepository.injector(
                single = dbSingle.flatMap { list ->
                    // Thread messages are only left out when checking the loaded page, the page itself is returned as loaded
                    val filteredList = if (isInitial) list.filter { it.thread == null } else list
                    // A page counts as ending in local acts when, after filtering, its last act is
                    // local, or, for After, its first act is local. Example: an After page whose
                    // first act isLocal skips the network refill below even when short.
                    val hasLocalsFromLast = filteredList.isNotEmpty() &&
                        ((params is FeedActLoadParams.After && filteredList.first().isLocal) || filteredList.last().isLocal)
                    // StartById returns any cached page that is non-empty after filtering, without
                    // topping it up.
                    if (params is FeedActLoadParams.StartById && filteredList.isNotEmpty()) {
                        return@flatMap Single.just(list)
                    }

                    // The size check uses the unfiltered list. Example: count 20 with 12 cached
                    // acts and no local edge act triggers an API fetch with the same params. The
                    // batch is stored and the page is read again from the cache, so the newly
                    // stored gap flags shape the result.
                    if (list.size < count && hasLocalsFromLast.not()) {
                        getFromApiSingleTopic(
                            id = id,
                            params = params,
                            filterParams = filterParams,
                            count = count
                        )
                            .map {
                                if (it.isNotEmpty()) {
                                    insertOrUpdateSingleTopic(
                                        list = it,
                                        id = id,
                                        params = params,
                                    )
                                }
                                it
                            }
                            .flatMap {
                                getFromDaoSingleTopic(
                                    id = id,
                                    params = params,
                                    count = count
                                )
                            }
                    } else {
                        // A full page, or one ending in local acts, is returned as read from the
                        // cache.
                        Single.just(list)
                    }
                },
                organizationId = id
            )
                .map {
                    it.toImmutableList()
                }
        }
    }
}
