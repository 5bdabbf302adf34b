/*
 * Writes one sync result for an organization into the local database: fetched topics enriched with
 * their feed states, topics from a further list, and the states' threads. The Triple holds topics,
 * feed states and that further list, in that order. All the work runs inside
 * Completable.fromAction, so nothing happens until subscription, and the writes share one database
 * transaction.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToRoom
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedTopic
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedState.FeedState
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

internal class SyncForModeMapper(
    private val repository: AndroidFeedTopicRepository,
    private val organizationId: OrganizationId,
    private val feedTopicId: String?,
) : Function<Triple<List<FeedTopic>, List<FeedState>, List<FeedTopic>>, Completable> {

    override fun apply(
        data: Triple<List<FeedTopic>, List<FeedState>, List<FeedTopic>>,
    ): Completable {
        val (topicsData, feedDataStates, users) = data
        return Completable.fromAction {
            // Pairs each topic with the first feed state whose topic id matches. A topic with no
            // state gets null client, outsourcer and last act before mapping to a Room entity.
            val stateById = topicsData.map { feedTopic ->
                Pair(
                    feedTopic,
                    feedDataStates.firstOrNull { it.topic.id == feedTopic.id }
                )
            }.mapTo(mutableListOf()) { (topic, feedData) ->
                topic.mapToDomain(
                    organizationId = organizationId,
                    client = feedData?.client?.mapToDomain(),
                    outsourcer = feedData?.outsourcer?.mapToDomain(),
                    lastActFeed = feedData?.last?.mapToDomain(),
                    assetBaseUrl = repository.server
                ).mapToRoom()
            }

            // Reads every stored topic of the organization to find those this sync did not return.
            val allUsers = repository.feedTopicDao.get(organizationId.value)

            val controlIds = stateById.mapTo(mutableSetOf()) { it.id }
            val allIds = allUsers.mapTo(mutableSetOf()) { it.id }

            // Example: stored {a, b, c} and fetched {a, b} give {c} to delete.
            val feedUserDeleteIds = allIds.minus(controlIds)

            // Topics already in the first list are dropped here, so the second insert cannot
            // overwrite their enriched rows with versions that have null state.
            val topics = users
                .filterNot { controlIds.contains(it.id) }
                .map {
                    it.mapToDomain(
                        organizationId = organizationId,
                        client = null,
                        outsourcer = null,
                        lastActFeed = null,
                        assetBaseUrl = repository.server
                    ).copy()
                        .mapToRoom()
                }

            // States with null or empty threads are skipped, so the !! below only sees non-null
            // lists.
            val threads = feedDataStates
                .filterNot { it.threads.isNullOrEmpty() }
                .flatMap { feedData ->
                    feedData.threads!!.map { thread ->
                        thread.mapToDomain(
                            organizationId = organizationId,
                            server = repository.server
                        ).mapToRoom()
                    }
                }

            // The order matters: removal runs before the third-list insert. Those topics may be in
            // the delete set, so inserting them first would get them removed again.
            repository.cabinetDatabase.runInTransaction {
                repository.feedTopicDao.insertOrUpdate(stateById)

                // Stale topics are removed only when feedTopicId is null. With a topic id set,
                // stored topics missing from the first list are kept.
                if (feedTopicId == null) {
                    repository.feedTopicDao.remove(organizationId.value, feedUserDeleteIds.toList())
                }

                repository.feedTopicDao.insertOrUpdate(topics)
                repository.feedThreadDao.insertOrUpdate(threads)
            }
        }
    }
}
