/*
 * Provides an organization's feed participants by combining the feed API, a local participant
 * table and live organization user and agent streams. tagsSync downloads the API list and writes
 * it into storage. tagsChanges rebuilds the merged list from storage whenever the agent or user
 * stream emits. getTagsByKeys reads that merged list once and runs a sync followed by a re-read
 * only when a requested key is missing. get skips storage entirely and maps the API response
 * directly.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.FeedApi
import com.evtera.application.android.cabinet.persistence.room.dao.FeedAgentDao
import com.evtera.application.android.cabinet.persistence.room.dao.OrganizationUsersDao
import com.evtera.application.android.cabinet.persistence.room.dao.ParticipantsDao
import com.evtera.application.cabinet.domain.model.core.feed.ChatSide
import com.evtera.application.cabinet.domain.model.core.feed.participant.Participant
import com.evtera.application.cabinet.domain.model.core.feed.participant.ParticipantId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedParticipantRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * The server value is only passed to mapToDomain when API participants are converted to domain
 * objects.
 */
class AndroidFeedParticipantRepository(
    private val feedApi: FeedApi,
    private val participantsDao: ParticipantsDao,
    private val feedAgentDao: FeedAgentDao,
    private val organizationUsersDao: OrganizationUsersDao,
    private val server: CabinetContracts.Server,
) : FeedParticipantRepository {

    override fun get(organizationId: OrganizationId): Single<ImmutableList<Participant>> {
        // Every call hits the network and stores nothing, so later tagsChanges emissions are
        // unaffected; it passes the same second argument that tagsSync passes as v2.
        return feedApi.getFeedParticipantList(organizationId.value, 1)
            .map { list ->
                list.map { it.mapToDomain(server) }
                    .toImmutableList()
            }
    }

    override fun getTagsByKeys(
        organizationId: OrganizationId,
        keys: Set<String>,
    ): Single<ImmutableList<Participant>> {
        // Only the first merged list is used; if the stream completes without emitting,
        // elementAtOrError fails with NoSuchElementException instead of completing empty.
        return tagsChanges(organizationId)
            .elementAtOrError(0)
            .flatMap {
                // Example: with keys {"a","b"} and stored identities {"a","c"}, "b" is missing, so
                // a sync runs before a fresh first emission is read. With empty keys, containsAll
                // is true and no sync happens.
                val sortedTags = it.map { tag -> tag.identity.value }
                if (sortedTags.toSet().containsAll(keys)) Single.just(it)
                else tagsSync(organizationId).andThen(tagsChanges(organizationId).elementAtOrError(0))
            }
    }

    override fun tagsChanges(organizationId: OrganizationId): Flowable<ImmutableList<Participant>> {
        // combineLatest waits until both the agent and user streams have emitted once, then
        // re-queries participantsDao for every later emission of either one.
        return Flowable.combineLatest(
            feedAgentDao.changes(organizationId.value),
            organizationUsersDao.changes(),
        ) { agents, users -> agents to users }
            .flatMap { (agents, users) ->
                participantsDao.get(organizationId.value)
                    .map { list ->
                        list
                            .sortedBy { it.name }
                            .map { tag ->
                                Participant(
                                    identity = ParticipantId(tag.userId),
                                    name = tag.name,
                                    chatSide = when (tag.chatSide) {
                                        // The when is exhaustive over the persistence enum, so
                                        // adding a chat side there requires a branch here and in
                                        // tagsSync.
                                        com.evtera.application.android.cabinet.persistence.room.entity.chat.ChatSide.CLIENT -> ChatSide.CLIENT
                                        com.evtera.application.android.cabinet.persistence.room.entity.chat.ChatSide.OUTSOURCER -> ChatSide.OUTSOURCER
                                    },
                                    position = tag.position,
                                    email = tag.email,
                                    phone = tag.phone,
                                    avatar = tag.avatar,
                                    service = false,
                                )
                            }
                            // Stored participants are overlaid with organization user and agent data
                            .map { tag ->
                                val user = users.firstOrNull { it.id == tag.identity.value }
                                // The first user or agent with a matching id wins. Name and
                                // position prefer the user, then the agent, then the stored value;
                                // for example, a null user name with agent name "X" gives "X". The
                                // avatar tries the user preview before the full user avatar. Email
                                // comes only from the agent or storage, and phone always comes
                                // from storage.
                                val agent = agents.firstOrNull { it.id == tag.identity.value }
                                Participant(
                                    identity = tag.identity,
                                    name = user?.name
                                        ?: agent?.name
                                        ?: tag.name,
                                    position = user?.position
                                        ?: agent?.position
                                        ?: tag.position,
                                    avatar = user?.avatarPreview
                                        ?: user?.avatar
                                        ?: agent?.avatarUrl
                                        ?: tag.avatar,
                                    email = agent?.email
                                        ?: tag.email,
                                    phone = tag.phone,
                                    chatSide = tag.chatSide,
                                    service = tag.service,
                                )
                            }
                            .toImmutableList()
                    }
            }
    }

    /**
     * The write runs only when the returned Completable is subscribed; API or database errors
     * terminate it with onError.
     */
    override fun tagsSync(organizationId: OrganizationId): Completable {
        return feedApi.getFeedParticipantList(
            organizationId = organizationId.value,
            v2 = 1
        )
            .flatMapCompletable { list ->
                Completable.fromAction {
                    // Entries with a null or blank userId are dropped before mapping. Each
                    // remaining row is stamped with organizationId so that participantsDao.get for
                    // this organization returns it. If the API returns an empty list,
                    // insertOrUpdate still runs with an empty list.
                    participantsDao.insertOrUpdate(
                        ArrayList(list
                            .filter { apiTag -> apiTag.userId.isNullOrBlank().not() }
                            .map {
                                val tag = it.mapToDomain(server)
                                com.evtera.application.android.cabinet.persistence.room.entity.feed.Participant(
                                    userId = tag.identity.value!!,
                                    name = tag.name,
                                    chatSide = when (tag.chatSide) {
                                        // Reverses the enum mapping in tagsChanges, so both when
                                        // blocks must stay in step.
                                        ChatSide.CLIENT -> com.evtera.application.android.cabinet.persistence.room.entity.chat.ChatSide.CLIENT

                                        ChatSide.OUTSOURCER -> com.evtera.application.android.cabinet.persistence.room.entity.chat.ChatSide.OUTSOURCER
                                    },
                                    position = tag.position,
                                    email = tag.email,
                                    phone = tag.phone,
                                    avatar = tag.avatar,
                                    organizationId = organizationId.value,
                                )
                            })
                    )
                }
            }
    }
}
