package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToRoom
import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.FeedApi
import com.evtera.application.android.cabinet.persistence.room.CabinetDatabase
import com.evtera.application.android.cabinet.persistence.room.dao.FeedThreadDao
import com.evtera.application.android.cabinet.persistence.room.dao.FeedTopicDao
import com.evtera.application.android.cabinet.persistence.room.dao.OrganizationDao
import com.evtera.application.android.cabinet.persistence.room.dao.OrganizationUsersDao
import com.evtera.application.cabinet.domain.model.core.feed.FeedGetTopicParams
import com.evtera.application.cabinet.domain.model.core.feed.FeedState
import com.evtera.application.cabinet.domain.model.core.feed.FeedStateType
import com.evtera.application.cabinet.domain.model.core.feed.FeedThread
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadState
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopic
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedTopicRepository
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.ChatStateRepository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.kotlin.Singles

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.rx3.rxSingle

/**
 * Repository that serves feed topics from Room tables and refreshes them from FeedApi; reads go to
 * the local tables, and a sync writes the API results back into them.
 */
class AndroidFeedTopicRepository(
    private val feedApi: FeedApi,
    internal val feedTopicDao: FeedTopicDao,
    internal val feedThreadDao: FeedThreadDao,
    private val organizationUsersDao: OrganizationUsersDao,
    private val organizationDao: OrganizationDao,
    internal val cabinetDatabase: CabinetDatabase,
    internal val server: CabinetContracts.Server,
    internal val chatStateRepository: ChatStateRepository
) : FeedTopicRepository {

    /**
     * Looks up the local row first and syncs only on a miss. If the topic is still absent after
     * the sync, first() throws NoSuchElementException and the Single fails with it.
     */
    override fun getById(id: OrganizationId, topicId: FeedTopicId): Single<FeedTopic> =
        feedTopicDao.getById(id.value, topicId.value)
            .flatMap { topics ->
                topics.firstOrNull()?.let { Single.just(it.mapToDomain()) }
                    ?: syncFeedTopics(id).andThen(
                        feedTopicDao.getById(id.value, topicId.value).map { it.first().mapToDomain() }
                    )
            }

    /**
     * Syncs when the cache is empty or FORCE_SYNC is requested. If the sync brings back nothing,
     * the result is an empty list, not an error.
     */
    override fun get(id: OrganizationId, params: Set<FeedGetTopicParams>): Single<ImmutableList<FeedTopic>> =
        feedTopicDao.getSingle(id.value)
            .flatMap { topics ->
                if (topics.isEmpty() || FeedGetTopicParams.FORCE_SYNC in params) {
                    // Re-reads the table instead of using the API response, so callers see the
                    // rows exactly as insertOrUpdate left them.
                    syncFeedTopics(id).andThen(feedTopicDao.getSingle(id.value))
                } else {
                    Single.just(topics)
                }
            }
            .map { topics -> topics.map { it.mapToDomain() }.toImmutableList() }

    /**
     * The organization's chat state (its feed mode) decides which topic is synced.
     */
    override fun syncFeedTopics(id: OrganizationId): Completable =
        rxSingle { currentChatState(id) }
            .flatMapCompletable(SyncFeedTopicsModeMapper(this, id))

    /**
     * All three requests must succeed before anything is written, so a failed request leaves the
     * rows untouched. The unfiltered list takes no topic.
     */
    internal fun syncForMode(id: OrganizationId, feedTopicId: String?): Completable =
        Singles.zip(
            feedApi.getFeedTopicList(id.value, feedTopicId),
            feedApi.getFeedState(id.value, feedTopicId),
            feedApi.getUnfilteredTopicList(id.value)
        ).flatMapCompletable(SyncForModeMapper(this, id, feedTopicId))

    /**
     * Emits only after both the topic and the thread sides have emitted once. After that, a change
     * to threads or to organization users re-emits.
     */
    override fun changesTopicsWithUsers(id: OrganizationId): Flowable<ImmutableList<FeedTopic>> =
        Flowable.combineLatest(
            feedTopicDao.getFlowable(id.value)
                .map { topics -> topics.map { it.mapToDomain() }.toImmutableList() },
            feedThreadDao.getFlowable(id.value)
                .flatMap { threads ->
                    organizationUsersDao.changes()
                        .map { users ->
                            val organizationUsers = users.mapTo(ArrayList()) { it.mapToDomain() }
                            threads.map { it.mapToDomain(null, organizationUsers) }.toImmutableList()
                        }
                },
            BiFunction { topics: ImmutableList<FeedTopic>, threads: ImmutableList<FeedThread> ->
                combineTopicsWithThreads(topics, threads)
            }
        )

    /**
     * Keeps only the first topic from getFlowableSingle and attaches every thread of the
     * organization to it.
     */
    override fun changesSingleTopic(id: OrganizationId): Flowable<ImmutableList<FeedTopic>> =
        Flowable.combineLatest(
            feedTopicDao.getFlowableSingle(id.value)
                .map { topics -> topics.map { it.mapToDomain() }.toImmutableList() },
            feedThreadDao.getFlowable(id.value)
                .map { threads -> threads.map { it.mapToDomain(null, null) }.toImmutableList() },
            BiFunction { topics: ImmutableList<FeedTopic>, threads: ImmutableList<FeedThread> ->
                combineSingleTopicWithThreads(topics, threads)
            }
        )

    /**
     * An empty count list sums to 0, so a side with no rows adds nothing to the total.
     */
    override fun changesUnreadCount(id: OrganizationId): Flowable<Int> =
        Flowable.combineLatest(
            feedTopicDao.getFlowableUserUnreadCount(id.value, hasRead = true, hasArchived = true)
                .map { counts -> counts.filterNotNull().sum().toInt() },
            feedThreadDao.getFlowableUserUnreadCount(id.value)
                .map { counts -> counts.sum().toInt() },
            BiFunction { topicCount: Int, threadsCount: Int -> topicCount + threadsCount }
        )

    override fun changesTopics(id: OrganizationId): Flowable<ImmutableList<FeedTopic>> =
        Flowable.combineLatest(
            feedTopicDao.getFlowable(id.value)
                .map { topics -> topics.map { it.mapToDomain() }.toImmutableList() },
            feedThreadDao.getFlowable(id.value)
                .map { threads -> threads.map { it.mapToDomain(null, null) }.toImmutableList() },
            BiFunction { topics: ImmutableList<FeedTopic>, threads: ImmutableList<FeedThread> ->
                combineTopicsWithThreads(topics, threads)
            }
        )

    /**
     * Topics only; threads are not attached here.
     */
    override fun changes(id: OrganizationId): Flowable<ImmutableList<FeedTopic>> =
        feedTopicDao.getFlowableChanges(id.value, hasRead = true, hasArchived = true)
            .map { topics -> topics.map { it.mapToDomain() }.toImmutableList() }

    override fun changesSingleTopicWithUsers(id: OrganizationId): Flowable<ImmutableList<FeedTopic>> =
        Flowable.combineLatest(
            feedTopicDao.getFlowableSingle(id.value)
                .map { topics -> topics.map { it.mapToDomain() }.toImmutableList() },
            feedThreadDao.getFlowable(id.value)
                .flatMap { threads ->
                    organizationUsersDao.changes()
                        .map { users ->
                            val organizationUsers = users.mapTo(ArrayList()) { it.mapToDomain() }
                            threads.map { it.mapToDomain(null, organizationUsers) }.toImmutableList()
                        }
                },
            BiFunction { topics: ImmutableList<FeedTopic>, threads: ImmutableList<FeedThread> ->
                combineSingleTopicWithThreads(topics, threads)
            }
        )

    /**
     * With no topics the result is empty, even when threads exist.
     */
    private fun combineSingleTopicWithThreads(
        topics: ImmutableList<FeedTopic>,
        threads: ImmutableList<FeedThread>
    ): ImmutableList<FeedTopic> =
        if (topics.isNotEmpty()) {
            listOf(topics.first().copy(threads = threads)).toImmutableList()
        } else {
            emptyList<FeedTopic>().toImmutableList()
        }

    private fun combineTopicsWithThreads(
        topics: ImmutableList<FeedTopic>,
        threads: ImmutableList<FeedThread>
    ): ImmutableList<FeedTopic> =
        if (topics.isNotEmpty()) {
            listOf(topics.first().copy(threads = threads)).toImmutableList()
            // Each topic receives only the threads that belong to it
            val threadsByTopic = threads.groupBy { it.topicId }
            // Topics that have no threads get an empty list, never null.
            topics.map { topic ->
                topic.copy(threads = threadsByTopic[topic.id]?.toImmutableList() ?: persistentListOf())
            }.toImmutableList()
        } else {
            emptyList<FeedTopic>().toImmutableList()
        }

    /**
     * Searches both opened and closed topics; returns null when none matches.
     */
    override suspend fun findTopic(id: OrganizationId, name: String): FeedTopic? =
        feedTopicDao.findTopic(
            token = id.value,
            serverId = name,
            hasRead = true,
            hasArchived = true
        )?.mapToDomain()

    /**
     * Read and write run in one transaction so no other write can land between them. A state for
     * an unknown topic is ignored.
     */
    override fun insertFeedState(id: OrganizationId, state: FeedState) {
        cabinetDatabase.runInTransaction {
            feedTopicDao.get(id.value, state.topicId.value).firstOrNull()?.let {
                feedTopicDao.insertOrUpdate(
                    listOf(
                        when (state.type) {
                            FeedStateType.LAST -> it.copy(
                                feedStateLast = state.last?.mapToRoom()
                            )
                            // A null outsourcer state keeps the stored value, whereas a null last
                            // or client state clears the stored one.
                            FeedStateType.OUTSOURCER -> it.copy(
                                outsourcerUnreadState = state.outsourcer?.mapToRoom()
                                    ?: it.outsourcerUnreadState
                            )
                            FeedStateType.CLIENT -> it.copy(
                                userUnreadState = state.client?.mapToRoom()
                            )
                            else -> it.copy(
                                feedStateLast = state.last?.mapToRoom(),
                                outsourcerUnreadState = state.outsourcer?.mapToRoom()
                                    ?: it.outsourcerUnreadState,
                                userUnreadState = state.client?.mapToRoom()
                            )
                        }
                    )
                )
            }
        }
    }

    /**
     * A missing thread row means nothing is written.
     */
    override fun insertFeedThreadState(id: OrganizationId, state: FeedThreadState) {
        // Read before the transaction. A null count keeps the stored message count.
        val messagesCount = state.last?.messages
        cabinetDatabase.runInTransaction {
            feedThreadDao.getById(id.value, state.threadId.value)
                .firstOrNull()
                ?.let { feedInfo ->
                    feedThreadDao.insertOrUpdate(
                        listOf(
                            feedInfo.copy(
                                last = state.last?.mapToRoom() ?: return@runInTransaction,
                                userUnreadState = state.client?.mapToRoom() ?: feedInfo.userUnreadState,
                                outsourcerUnreadState = state.outsourcer?.mapToRoom() ?: feedInfo.outsourcerUnreadState,
                                messages = messagesCount ?: feedInfo.messages
                            )
                        )
                    )
                }
        }
    }
}
