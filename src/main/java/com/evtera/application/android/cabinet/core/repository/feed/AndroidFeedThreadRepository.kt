/*
 * Keeps a local Room copy of feed threads in step with the feed server and serves threads to the
 * domain layer through Rx types. Reads go to FeedThreadDao first. getByIdThread and
 * getByIdsThreads fall back to FeedApi for ids that have no stored row and write what they fetch
 * back into Room, while syncFeedThread, update and updateThreads only write. Stored rows are
 * mapped with mapToDomain(null, null), whereas server rows get the organization id and server
 * before mapToRoom turns them into Room rows. Every batch write goes through
 * CabinetDatabase.runInTransaction except in updateThreads, which hands its list straight to the
 * DAO.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import androidx.compose.runtime.internal.StabilityInferred
import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToRoom
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.FeedApi
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.persistence.room.dao.FeedThreadDao
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedThreadUpdate as RoomFeedThreadUpdate
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedThread as DomainFeedThread
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadUpdate
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedThreadRepository
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.ChatStateRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx3.rxSingle

@StabilityInferred(parameters = 0)
class AndroidFeedThreadRepository(
    val feedApi: FeedApi,
    val feedThreadDao: FeedThreadDao,
    val cabinetDatabase: CabinetDatabase,
    val server: CabinetContracts.Server,
    val chatStateRepository: ChatStateRepository
) : FeedThreadRepository {
    /**
     * Each emission of the DAO Flowable is mapped into a fresh immutable list, so subscribers only
     * see local changes and no server call is made.
     */
    override fun changes(
        organizationId: OrganizationId,
        feedTopicId: FeedTopicId
    ): Flowable<ImmutableList<DomainFeedThread>> {
        // An empty or all-zero topic id means "all topics"
        val flowable = if (feedTopicId.value.isEmpty() || feedTopicId.value == "00000000-0000-0000-0000-000000000000") {
            feedThreadDao.getFlowable(organizationId.value)
        } else {
            feedThreadDao.getFlowableForTopic(organizationId.value, feedTopicId.value)
        }
        return flowable.map { threads -> threads.map { thread -> thread.mapToDomain(null, null) }.toImmutableList() }
    }

    /**
     * Suspending lookup that only reads Room; it returns null when no row is stored and never asks
     * the server.
     */
    override suspend fun findThread(
        organizationId: OrganizationId,
        feedThreadId: FeedThreadId
    ): DomainFeedThread? {
        return feedThreadDao.findThread(organizationId.value, feedThreadId.value)?.mapToDomain(null, null)
    }

    /**
     * Serves the thread from Room when the DAO returns a row, and otherwise asks the server for
     * this one id. The fetched threads are written in doOnSuccess, which runs before the
     * subscriber gets the value, so a failing write turns into an error instead of a result.
     */
    override fun getByIdThread(
        organizationId: OrganizationId,
        threadId: FeedThreadId
    ): Single<DomainFeedThread> {
        return feedThreadDao.getByIdSingle(organizationId.value, threadId.value)
            .flatMap { threads ->
                if (threads.isNotEmpty()) {
                    // Only the first row is used if the DAO returns more than one.
                    Single.just(threads.first().mapToDomain(null, null))
                } else {
                    feedApi.getFeedThreadList(organizationId.value, null, ids = listOf(threadId.value))
                        .flatMap { threads ->
                            val domainThreads = threads.map { it.mapToDomain(organizationId, server) }
                            val roomThreads = domainThreads.map { it.mapToRoom() }
                            Single.just(domainThreads.first()).doOnSuccess {
                                cabinetDatabase.runInTransaction {
                                    feedThreadDao.insertOrUpdate(roomThreads)
                                }
                            }
                        }

                }
            }
    }

    /**
     * Reads every stored thread of the organization and filters in memory, so the cost grows with
     * the whole local list rather than with the number of ids.
     */
    override fun getByIdsThreads(
        organizationId: OrganizationId,
        ids: Set<FeedThreadId>
    ): Single<ImmutableList<DomainFeedThread>> {
        return feedThreadDao.getListSingle(organizationId.value)
            .flatMap { threads ->
                val threadIds = ids.map { id -> id.value }.toSet()
                val savedThreadIdSet = threads.map { thread -> thread.id }.toSet()
                // deletedIds holds the requested ids with no stored row: ids {a, b, c} with stored
                // {a, b, x} give deletedIds {c} and cached [a, b], and only c is fetched.
                val deletedIds = threadIds - savedThreadIdSet
                // When every requested id is stored, the server is not contacted.
                if (deletedIds.isEmpty()) {
                    val topics = threads
                        .filter { thread -> threadIds.contains(thread.id) }
                        .map { thread -> thread.mapToDomain(null, null) }
                    Single.just(topics)
                } else {
                    val cachedThreads = threads
                        .filter { thread -> threadIds.contains(thread.id) }
                        .map { thread -> thread.mapToDomain(null, null) }
                    // A server error becomes an empty list, so the result then holds only the
                    // cached threads. Fetched threads are written to Room and appended after the
                    // cached ones, so cached threads always come first in the result.
                    feedApi.getFeedThreadList(organizationId.value, null, ids = deletedIds.toList())
                        .map { threads -> threads.map { it.mapToDomain(organizationId, server) } }
                        .onErrorReturn { emptyList() }
                        .flatMap { threads ->
                            cabinetDatabase.runInTransaction {
                                feedThreadDao.insertOrUpdate(threads.map { it.mapToRoom() })
                            }
                            Single.just(cachedThreads + threads)
                        }
                }
            }.map { threads -> threads.toImmutableList() }
    }

    /**
     * Reads the current feed mode once, then makes the stored threads of one topic match the
     * server's list for that topic. TOPICS, TARGET_TOPIC and LIMITED_WRITERS all use the given
     * feedTopicId unchanged.
     */
    override fun syncFeedThread(
        organizationId: OrganizationId,
        feedTopicId: FeedTopicId
    ): Completable {
        // first() takes the current chat state and stops collecting, so later mode changes do not
        // run the sync again.
        return rxSingle { chatStateRepository.changes().first().feedMode.let { it } }
            .flatMapCompletable { feedMode ->
                val (topicId, listAllThreads) = when (feedMode) {
                    // In single-topic mode the given feedTopicId is ignored, and the same topic id is used
                    // both for the server request and for the local lookup below, so the two lists
                    // being compared cover the same scope.
                    FeedMode.SINGLE_TOPIC -> FeedTopicId("00000000-0000-0000-0000-000000000000") to
                            feedApi.getFeedThreadList(organizationId.value, "00000000-0000-0000-0000-000000000000", null)

                    FeedMode.TOPICS -> feedTopicId to feedApi.getFeedThreadList(organizationId.value, feedTopicId.value, null)
                    FeedMode.TARGET_TOPIC -> feedTopicId to feedApi.getFeedThreadList(organizationId.value, feedTopicId.value, null)
                    FeedMode.LIMITED_WRITERS -> feedTopicId to feedApi.getFeedThreadList(organizationId.value, feedTopicId.value, null)
                }
                listAllThreads.flatMapCompletable { threadsFromServer ->
                    Completable.fromAction {
                        val domainThreads = threadsFromServer.map { it.mapToDomain(organizationId, server) }
                        val localThreads = feedThreadDao.getListByTopic(organizationId.value, topicId.value)
                        val serverIdSet: Set<String> = domainThreads.map { it.id.value }.toSet()
                        val localIdsSet = localThreads.map { it.id }.toSet()
                        // Local ids the server no longer lists are removed below, not written.
                        val deletedIds: Set<String> =
                            localIdsSet.minus(serverIdSet).toSet()
                        val existingLocalThreadsIds = localIdsSet
                            .filterNot { id -> deletedIds.contains(id) }.toSet()
                        val addedIds: Set<String> =
                            serverIdSet.filterNot { id -> localIdsSet.contains(id) }.toSet()
                        // existingLocalThreadsIds and addedIds together cover every server id:
                        // local {a, b} and server {b, c} give deletedIds {a}, existing {b} and
                        // added {c}, so b and c are written and a is removed.
                        val thresholdThreads = domainThreads
                            .filter { thread ->
                                val id = thread.id.value
                                existingLocalThreadsIds.contains(id) || addedIds.contains(id)
                            }
                        // Removal and upsert are committed together in one transaction.
                        cabinetDatabase.runInTransaction {
                            feedThreadDao.remove(organizationId.value, deletedIds.toList())
                            feedThreadDao.insertOrUpdate(thresholdThreads.map { it.mapToRoom() })
                        }
                    }
                }
            }
    }

    /**
     * Refreshes from the server only the threads named by edited acts whose thread has a non-null
     * last. distinct drops duplicate ids, so each thread is requested once.
     */
    override fun update(organizationId: OrganizationId, edited: ArrayList<FeedAct>): Completable {
        val threadIds = edited
            .filter { feedAct -> feedAct.thread?.takeIf { it.last != null } != null }
            .map { feedAct -> feedAct.thread!!.id.value }
            .distinct()
        // No qualifying act means no network call, and the Completable completes at once.
        if (threadIds.isEmpty()) {
            return Completable.complete()
        }
        // Server rows replace stored ones through insertOrUpdate. Requested ids that the server
        // does not return keep their local rows.
        return feedApi.getFeedThreadList(organizationId.value, null, ids = threadIds)
            .flatMapCompletable { threadsFromServer ->
                Completable.fromAction {
                    cabinetDatabase.runInTransaction {
                        feedThreadDao.insertOrUpdate(threadsFromServer
                            .map { it.mapToDomain(organizationId, server) }
                            .map { it.mapToRoom() })
                    }
                }
            }
    }

    /**
     * Applies partial updates built from the domain values (topic, act id, name, archived, closed)
     * without contacting the server.
     */
    override fun updateThreads(
        organizationId: OrganizationId,
        threadsUpdate: List<FeedThreadUpdate>,
    ): Completable {
        if (threadsUpdate.isEmpty()) {
            return Completable.complete()
        }
        val threads = threadsUpdate.map { thread ->
            RoomFeedThreadUpdate(
                organizationId = thread.organizationId.value,
                topicId = thread.feedTopicId.value,
                id = thread.feedThreadId.value,
                actId = thread.feedActId.value,
                name = thread.name,
                archived = thread.archived,
                closed = thread.closed
            )
        }
        // fromAction defers the DAO call until subscription, so nothing is written if the
        // Completable is never subscribed. The mapped list is copied into an ArrayList for the
        // DAO.
        return Completable.fromAction { feedThreadDao.updateThreads(ArrayList(threads)) }
    }
}
