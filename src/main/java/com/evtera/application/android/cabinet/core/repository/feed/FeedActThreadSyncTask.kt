/*
 * Applies a sync result to the database. It sets thread gaps around the given timestamps, saves
 * the acts, replaces the file joins and last-file joins of the listed acts, and passes the moved
 * items to replaceItems. Large id lists are removed in chunks by removeChunked. The Runnable opens
 * no transaction itself.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.persistence.room.entity.FeedFileJoin
import com.evtera.application.android.cabinet.persistence.room.entity.FeedLastFileJoin
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAct as RoomFeedAct
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedSource
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

/**
 * This is the upper bound on ids per remove call; for example, 2000 ids become removes of 800, 800
 * and 400.
 */
internal const val MAX_IDS_PER_REMOVE = 800

class FeedActThreadSyncTask(
    private val threadGaps: ArrayList<Pair<Long, FeedTopicId>>,
    private val repository: AndroidFeedActThreadRepository,
    private val feedActs: ArrayList<RoomFeedAct>,
    private val actIds: ArrayList<FeedActId>,
    private val fileJoins: ArrayList<FeedFileJoin>,
    private val lastActIds: ArrayList<FeedActId>,
    private val lastFileJoins: ArrayList<FeedLastFileJoin>,
    private val movedItems: ArrayList<FeedSource>,
    private val organizationId: OrganizationId,
) : Runnable {

    override fun run() {
        // The gaps are set first, before any act is saved; each pair holds a timestamp and its
        // thread.
        threadGaps.forEach { (timestamp, threadId) ->
            repository.feedActDao.setThreadGapAround(
                timestamp = timestamp,
                threadId = threadId.value,
                organizationId = organizationId.value,
            )
        }
        repository.feedActDao.insertOrUpdate(feedActs)
        // The old joins of these acts are removed before the new ones are inserted, so any join
        // missing from fileJoins is dropped.
        if (actIds.isNotEmpty()) {
            val actIdValues = actIds.map { it.value }
            removeChunked(actIdValues) { repository.feedFileJoinDao.remove(it) }
        }
        repository.feedFileJoinDao.insertOrUpdate(fileJoins)
        if (lastActIds.isNotEmpty()) {
            val lastActIdValues = lastActIds.map { it.value }
            // Each chunk is copied into a new ArrayList before it is handed to the last-file DAO.
            removeChunked(lastActIdValues) { repository.feedLastFileJoinDao.remove(ArrayList(it)) }
        }
        repository.feedLastFileJoinDao.insertOrUpdate(lastFileJoins)
        repository.feedMovedDao.replaceItems(movedItems)
    }
}

// Removes the ids in one call, or in consecutive chunks of at most MAX_IDS_PER_REMOVE ids when there are more
private inline fun removeChunked(ids: List<String>, remove: (List<String>) -> Unit) {
    if (ids.size <= MAX_IDS_PER_REMOVE) {
        remove(ids)
    } else {
        for (start in ids.indices step MAX_IDS_PER_REMOVE) {
            remove(ids.subList(start, minOf(start + MAX_IDS_PER_REMOVE, ids.size)))
        }
    }
}
