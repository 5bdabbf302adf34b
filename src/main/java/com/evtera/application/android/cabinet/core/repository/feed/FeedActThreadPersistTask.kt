/*
 * Writes one loaded page of a feed thread: the act rows, their file joins and the moved items.
 * Only when the page has acts does it then update the thread's gap data next to the anchor act
 * named by the load parameters. It is a Runnable that opens no transaction itself, so the caller
 * decides whether these writes are atomic.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.persistence.room.entity.FeedFileJoin
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAct as RoomFeedAct
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedSource
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActLoadParams
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

class FeedActThreadPersistTask(
    private val repository: AndroidFeedActThreadRepository,
    private val feedActs: ArrayList<RoomFeedAct>,
    private val actIds: ArrayList<FeedActId>,
    private val fileJoins: ArrayList<FeedFileJoin>,
    private val movedItems: ArrayList<FeedSource>,
    private val loadedActs: List<FeedAct>,
    private val loadParams: FeedActLoadParams,
    private val threadId: FeedThreadId,
    private val organizationId: OrganizationId,
) : Runnable {

    override fun run() {
        repository.feedActDao.insertOrUpdate(feedActs)
        val actIdValues = actIds.map { it.value }
        // The existing joins of these acts are deleted before fileJoins is inserted, so a file
        // that is no longer linked to an act does not remain.
        repository.feedFileJoinDao.remove(actIdValues)
        repository.feedFileJoinDao.insertOrUpdate(fileJoins)
        repository.feedMovedDao.replaceItems(movedItems)
        // An empty page leaves the gaps unchanged. With After, the gap after the anchor act is
        // updated; with Before, the gap before it; any other kind of load changes nothing.
        if (loadedActs.isNotEmpty()) {
            when (loadParams) {
                is FeedActLoadParams.After -> {
                    repository.feedActDao.updateThreadGapAfter(
                        loadParams.feedActId.value,
                        threadId.value,
                        organizationId.value,
                    )
                }
                is FeedActLoadParams.Before -> {
                    repository.feedActDao.updateThreadGapBefore(
                        loadParams.feedActId.value,
                        threadId.value,
                        organizationId.value,
                    )
                }
                else -> {}
            }
        }
    }
}
