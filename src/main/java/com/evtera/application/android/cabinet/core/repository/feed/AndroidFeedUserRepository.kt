/*
 * Fills in a batch of feed acts for one organization with the people, topics and threads they
 * refer to. The injector method waits for the source batch and collects every id it needs from all
 * acts at once. It then runs five lookups in parallel and zips them into maps. Each act is then
 * copied with its full thread, its author and quote users, display names written into nested
 * authors, and its own participant and topic relations. createFeedActUser is the one rule for
 * turning an author into a display user, and every resolution step goes through it.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.cabinet.domain.model.core.feed.ChatSide
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedActRelations
import com.evtera.application.cabinet.domain.model.core.feed.FeedActUser
import com.evtera.application.cabinet.domain.model.core.feed.FeedAgent
import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthor
import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthorType
import com.evtera.application.cabinet.domain.model.core.feed.FeedSide
import com.evtera.application.cabinet.domain.model.core.feed.FeedThread
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadStateLast
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopic
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.participant.Participant
import com.evtera.application.cabinet.domain.model.core.feed.participant.ParticipantId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationUser
import com.evtera.application.cabinet.domain.repository.OrganizationUserRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedAgentRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedParticipantRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedUserRepository
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedThreadByIdsInteractor
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedTopicsByIdsInteractor
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function5
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap

/**
 * The five dependencies are used only inside injector. Each batch emitted by the source triggers
 * exactly one call to each of them.
 */
class AndroidFeedUserRepository(
    val feedAgentRepository: FeedAgentRepository,
    val organizationUserRepository: OrganizationUserRepository,
    val getFeedTopicsByIdsInteractor: GetFeedTopicsByIdsInteractor,
    val getFeedThreadByIdsInteractor: GetFeedThreadByIdsInteractor,
    val feedParticipantRepository: FeedParticipantRepository,
) : FeedUserRepository {
    /**
     * Nothing is looked up until the returned Single is subscribed and the source emits. An error
     * from the source or from any of the five lookups ends the returned Single with that error.
     */
    override fun injector(
        single: Single<List<FeedAct>>,
        organizationId: OrganizationId
    ): Single<ImmutableList<FeedAct>> {
        val source = single
        // apply runs once per source emission. All id collection and map building below is scoped
        // to that one batch of messages.
        val injectFunction = object : Function<List<FeedAct>, SingleSource<ImmutableList<FeedAct>>> {
            override fun apply(messages: List<FeedAct>): SingleSource<ImmutableList<FeedAct>> {
                val sourceFeedActs = messages
                // For an act with moved set, the receivers are every entry of moved.to plus
                // moved.from when present. For example, two targets and a source give three
                // receivers, and an act without moved adds none.
                val receivers = sourceFeedActs.map { act ->
                    act.moved?.let { moved -> moved.to + listOfNotNull(moved.from) } ?: emptyList()
                }.flatten()
                // Thread summaries are kept so that their authors can be resolved along with act
                // authors.
                val threads = sourceFeedActs.mapNotNull { it.thread }
                
                // Ids come from act authors, receiver authors and thread authors whose type is
                // AGENT. Authors without an id are skipped. The first toSet makes the whole sum a
                // set, so an agent that is both an act author and a thread author is requested
                // once.
                val agentIds = sourceFeedActs.filter { it.author.type == FeedAuthorType.AGENT }.mapNotNull { it.author.id?.value }.toSet() + 
                              receivers.filter { it.author.type == FeedAuthorType.AGENT }.mapNotNull { it.author.id?.value } +
                              threads.filter { it.author?.type == FeedAuthorType.AGENT }.mapNotNull { it.author?.id?.value }
                
                // This is the same union as agentIds but for USER authors. These ids are resolved
                // through the organization user repository instead of the agent repository.
                val organizationUserIds = sourceFeedActs.filter { it.author.type == FeedAuthorType.USER }.mapNotNull { it.author.id?.value }.toSet() + 
                                         receivers.filter { it.author.type == FeedAuthorType.USER }.mapNotNull { it.author.id?.value } +
                                         threads.filter { it.author?.type == FeedAuthorType.USER }.mapNotNull { it.author?.id?.value }
                
                // The searched text is the content plus the quote text, joined by a space, and a
                // blank text yields no keys. A regex match counts only when group 3 took part, and
                // then group 4 is the key. The set removes keys repeated across acts.
                val allParticipantLinkKeys = sourceFeedActs.flatMap { act ->
                    val text = act.content + (act.quote?.text?.let { " $it" } ?: "")
                    if (text.isBlank()) emptyList() else CabinetContracts.participantLinkRegex.findAll(text).mapNotNull {
                        if (it.groups[3] != null) it.groupValues[4] else null
                    }.toList()
                }.toSet()

                // Topic links are lowercased and blank ones dropped, so the same link written in
                // different case becomes one id. Every moved receiver's topicId is added as well,
                // because moved acts relate to those topics too.
                val allTopicLinkIds = sourceFeedActs.flatMap { act ->
                    val text = act.content + (act.quote?.text?.let { " $it" } ?: "")
                    if (text.isBlank()) emptyList() else CabinetContracts.topicLinkRegex.findAll(text).map { it.groups[2]!!.value.lowercase() }.filter { it.isNotBlank() }.toList()
                }.map { FeedTopicId(it) }.toSet() + receivers.map { it.topicId }

                // Thread ids come from the act's own thread, plus any thread named by a system
                // newThread or threadClosed event. All three feed a single batched thread lookup.
                val allThreadIds = sourceFeedActs.mapNotNull { act ->
                    listOfNotNull(
                        act.thread?.id?.value,
                        act.system?.newThread?.id,
                        act.system?.threadClosed?.id
                    )
                }.flatten().map { FeedThreadId(it) }.toSet()

                // Agents are keyed by their id string. That is the same value used in author ids
                // and participant link keys, so the later lookups by personLinkId or author id can
                // hit this map.
                val agentSingle = feedAgentRepository.getOrUpdate(organizationId, agentIds).map { items -> items.map { it.id to it }.toMap() }
                // Organization users are keyed by identity. If two returned users share an
                // identity, toMap keeps the later one.
                val organizationUserSingle = organizationUserRepository.getOrUpdate(organizationUserIds).map { items -> items.map { it.identity to it }.toMap() }
                // Topic ids are passed to the interactor as plain strings. The result is keyed by
                // id value, although matching later also checks code and link.
                val topicSingle = getFeedTopicsByIdsInteractor.execute(GetFeedTopicsByIdsInteractor.Argument(organizationId, allTopicLinkIds.map { it.value }.toImmutableList())).map { items -> items.map { it.id.value to it }.toMap() }
                // Each returned participant must have a non-null identity value, because !! turns
                // a null into an error of the whole Single.
                val participantSingle = feedParticipantRepository.getTagsByKeys(organizationId, allParticipantLinkKeys).map { items -> items.map { it.identity.value!! to it }.toMap() }
                
                // Full threads are keyed by id value so that an act's thread summary can be
                // swapped for the complete thread below.
                val threadSingle = getFeedThreadByIdsInteractor.execute(GetFeedThreadByIdsInteractor.Argument(organizationId, allThreadIds))
                    .map { items -> items.map { it.id.value to it }.toMap() }

                // zip emits only after all five lookups succeed. Arguments5 carries the results in
                // zip order: agents, users, topics, participants, threads.
                return Single.zip(
                    agentSingle,
                    organizationUserSingle,
                    topicSingle,
                    participantSingle,
                    threadSingle,
                    Function5 { a, b, c, d, e ->
                        Arguments5(a, b, c, d, e)
                    }
                ).map { args ->
                    val agentMap: Map<String, FeedAgent> = args.first
                    val organizationUserMap: Map<String, OrganizationUser> = args.second
                    val topicMap: Map<String, FeedTopic> = args.third
                    val participantTagMap: Map<String, Participant> = args.fourth
                    val threadMap: Map<String, FeedThread> = args.fifth
                    
                    // Link keys and topic ids are recomputed for this act alone. That way an act's
                    // relations list only what it references itself, even though the maps hold
                    // everything for the batch.
                    sourceFeedActs.map { act ->
                        val actLinkKeys = listOf(act).flatMap { sa ->
                            val text = sa.content + (sa.quote?.text?.let { " $it" } ?: "")
                            // Author ids of moved receivers are added to the text keys. This lets
                            // receivers resolve to participants through the user or agent maps
                            // when they carry no participant tag.
                            if (text.isBlank()) emptyList() else CabinetContracts.participantLinkRegex.findAll(text).mapNotNull {
                                if (it.groups[3] != null) it.groupValues[4] else null
                            }.toList()
                        }.toSet() + (act.moved?.let { moved -> moved.to + listOfNotNull(moved.from) } ?: emptyList())
                            .mapNotNull { it.author.id?.value }.toSet()

                        // Topic keys here are plain lowercased strings, matching how topicMap
                        // entries are compared below. Receiver topic ids are taken as they are,
                        // without lowercasing.
                        val actTopicIds = listOf(act).flatMap { sa ->
                            val text = sa.content + (sa.quote?.text?.let { " $it" } ?: "")
                            if (text.isBlank()) emptyList() else CabinetContracts.topicLinkRegex.findAll(text).map { it.groups[2]!!.value.lowercase() }.filter { it.isNotBlank() }.toList()
                        }.toSet() + (act.moved?.let { moved -> moved.to + listOfNotNull(moved.from) } ?: emptyList())
                            .map { it.topicId.value }.toSet()

                        // The lookup order is participant tag, then organization user, then agent,
                        // and a key that matches none of them is left out of the participants.
                        // Participants built from users get an empty email and phone. Those built
                        // from agents are always OUTSOURCER with service set to false.
                        val updatedRelatedParticipants = actLinkKeys.mapNotNull { personLinkId ->
                            val participant = participantTagMap[personLinkId] 
                                ?: organizationUserMap[personLinkId]?.let { orgUser ->
                                    Participant(
                                        identity = ParticipantId(orgUser.identity),
                                        name = orgUser.name,
                                        position = orgUser.position,
                                        chatSide = orgUser.side,
                                        email = "",
                                        phone = "",
                                        avatar = orgUser.avatar ?: orgUser.avatarPreview,
                                        service = orgUser.service
                                    )
                                }
                                ?: agentMap[personLinkId]?.let { agent ->
                                    Participant(
                                        identity = ParticipantId(agent.id),
                                        name = agent.name,
                                        position = agent.position,
                                        chatSide = ChatSide.OUTSOURCER,
                                        email = agent.email,
                                        phone = agent.phone,
                                        avatar = agent.avatarUrl,
                                        service = false
                                    )
                                }
                            // Each resolved participant stays keyed by the key that found it,
                            // which may be a link key or a receiver author id.
                            participant?.let { personLinkId to it }
                        }.toMap()

                        // A key matches a topic by id, by lowercased code name or by lowercased
                        // link, and the first match in map order wins. For example, key "vat"
                        // matches a topic whose code name is VAT. A topic that is missing, or has
                        // a blank name, leaves the key out.
                        val updatedRelatedTopics = actTopicIds.mapNotNull { topicKey ->
                            val topic = topicMap.values.find { it.id.value == topicKey || it.code.name.lowercase() == topicKey || it.link.lowercase() == topicKey }
                            // A topic that resolves but has an empty or whitespace name is treated
                            // the same as one that was not found.
                            val topicName = topic?.name ?: ""
                            if (topicName.isNotBlank()) topicKey to topicName else null
                        }.toMap()

                        // The act's thread is replaced by the full thread from threadMap, and it
                        // becomes null if the full thread was not returned. The last-message state
                        // still comes from the act's own thread summary, with its author resolved.
                        // If the summary has no last, the full thread's last becomes null.
                        val updatedAct = act.copy(
                            thread = act.thread?.let { thread -> threadMap[thread.id.value]?.let { fullThread -> 
                                fullThread.copy(last = thread.last?.let { last -> FeedThreadStateLast(
                                    id = last.id,
                                    date = last.date,
                                    timestamp = last.timestamp,
                                    text = last.text,
                                    author = last.author,
                                    user = createFeedActUser(last.author, organizationUserMap, agentMap),
                                    attachments = last.attachments,
                                    messages = last.messages
                                ) })
                            } },
                            authorUser = createFeedActUser(act.author, organizationUserMap, agentMap),
                            quoteUser = act.quote?.let { createFeedActUser(it.author, organizationUserMap, agentMap) }
                        ).also {
                            // Resolve display names of authors referenced in the act options
                            it.assignmentRequest?.performer?.let { author -> author.userName = createFeedActUser(author, organizationUserMap, agentMap)?.name ?: author.name }
                            // Each line sets userName to the resolved user's name. It falls back
                            // to the author's own name when there is no id, when the type is
                            // neither AGENT nor USER, or when the id is missing from the maps. The
                            // assignments change the author objects held by the copy.
                            it.assignment?.canceler?.let { author -> author.userName = createFeedActUser(author, organizationUserMap, agentMap)?.name ?: author.name }
                            it.message?.to?.let { author -> author.userName = createFeedActUser(author, organizationUserMap, agentMap)?.name ?: author.name }
                            it.message?.cabinet?.approval?.author?.let { author -> author.userName = createFeedActUser(author, organizationUserMap, agentMap)?.name ?: author.name }
                            it.system?.approval?.author?.let { author -> author.userName = createFeedActUser(author, organizationUserMap, agentMap)?.name ?: author.name }
                            it.system?.messenger?.agent?.let { author -> author.userName = createFeedActUser(author, organizationUserMap, agentMap)?.name ?: author.name }
                            it.system?.assignment?.canceler?.let { author -> author.userName = createFeedActUser(author, organizationUserMap, agentMap)?.name ?: author.name }
                            it.system?.suspensionRequest?.author?.let { author -> author.userName = createFeedActUser(author, organizationUserMap, agentMap)?.name ?: author.name }
                            it.system?.newAgent?.agent?.let { author -> author.userName = createFeedActUser(author, organizationUserMap, agentMap)?.name ?: author.name }
                            it.system?.newAgent?.author?.let { author -> author.userName = createFeedActUser(author, organizationUserMap, agentMap)?.name ?: author.name }
                            it.system?.statementFiles?.author?.let { author -> author.userName = createFeedActUser(author, organizationUserMap, agentMap)?.name ?: author.name }
                            it.system?.closingFiles?.author?.let { author -> author.userName = createFeedActUser(author, organizationUserMap, agentMap)?.name ?: author.name }
                            it.system?.journal?.approval?.author?.let { author -> author.userName = createFeedActUser(author, organizationUserMap, agentMap)?.name ?: author.name }
                            it.system?.journalComment?.approval?.author?.let { author -> author.userName = createFeedActUser(author, organizationUserMap, agentMap)?.name ?: author.name }
                            it.system?.statementNoCashPeriod?.author?.let { author -> author.userName = createFeedActUser(author, organizationUserMap, agentMap)?.name ?: author.name }
                            it.system?.closingSuspension?.author?.let { author -> author.userName = createFeedActUser(author, organizationUserMap, agentMap)?.name ?: author.name }
                            it.system?.newThread?.author?.let { author -> author.userName = createFeedActUser(author, organizationUserMap, agentMap)?.name ?: author.name }
                            it.system?.threadClosed?.author?.let { author -> author.userName = createFeedActUser(author, organizationUserMap, agentMap)?.name ?: author.name }
                            // Phone call endpoints are resolved like any other author, whether the
                            // call's from and to sides are users or agents.
                            it.phonecall?.from?.author?.let { author -> author.userName = createFeedActUser(author, organizationUserMap, agentMap)?.name ?: author.name }
                            it.phonecall?.to?.author?.let { author -> author.userName = createFeedActUser(author, organizationUserMap, agentMap)?.name ?: author.name }
                            it.document?.journal?.approval?.author?.let { author -> author.userName = createFeedActUser(author, organizationUserMap, agentMap)?.name ?: author.name }
                            // An author path that has no line in this block keeps whatever
                            // userName it already had.
                            it.evaluationRequest?.author?.let { author -> author.userName = createFeedActUser(author, organizationUserMap, agentMap)?.name ?: author.name }
                        }
                        
                        // Relations are attached in a second copy, after names have been written.
                        // The batch result is turned into an immutable list in the same order as
                        // the source acts.
                        updatedAct.copy(
                            feedActRelations = FeedActRelations(
                                participants = updatedRelatedParticipants.toImmutableMap(),
                                topics = updatedRelatedTopics.toImmutableMap()
                            )
                        )
                    }.toImmutableList()
                }
            }
        }
        // Subscribing to this Single subscribes to source. Its success value goes through
        // injectFunction, and the result of the inner Single becomes the output, as with flatMap.
        return SingleFlatMap(source, injectFunction)
    }
    
    /**
     * Holds the five zipped results in zip order.
     */
    data class Arguments5<A: Any?, B:Any?, C:Any?, D:Any?, E:Any?>(
        val first: A, 
        val second: B, 
        val third: C, 
        val fourth: D,
        val fifth: E
    )

    /**
     * These helpers need no repository instance. They can be called with any pair of already built
     * user and agent maps.
     */
    companion object {
        /**
         * The result is null when the author or its id is null, when the type is neither AGENT nor
         * USER, or when the id is not in the matching map.
         */
        fun createFeedActUser(
            author: FeedAuthor?,
            organizationUserMap: Map<String, OrganizationUser>,
            agentMap: Map<String, FeedAgent>,
        ): FeedActUser? {
            // The id's value is the key for both maps, the same string the maps were built from in
            // injector.
            val id = author?.id ?: return null
            return when (author.type) {
                    // Agents always show as OUTSOURCER and are never the current user.
                    FeedAuthorType.AGENT -> agentMap[id.value]?.let { agent ->
                        FeedActUser(
                            name = agent.name,
                            avatarUrl = agent.avatarUrl,
                            side = FeedSide.OUTSOURCER,
                            isMe = false
                        )
                    }
                    // The avatar falls back to avatarPreview when the full avatar is null. isMe is
                    // copied from the organization user.
                    FeedAuthorType.USER -> organizationUserMap[id.value]?.let { organizationUser ->
                        FeedActUser(
                            name = organizationUser.name,
                            avatarUrl = organizationUser.avatar ?: organizationUser.avatarPreview,
                            side = when (organizationUser.side) {
                                // ChatSide is converted to FeedSide one to one. Adding a ChatSide
                                // value requires a new branch here, because the when must cover
                                // every value.
                                ChatSide.CLIENT -> FeedSide.CLIENT
                                ChatSide.OUTSOURCER -> FeedSide.OUTSOURCER
                            },
                            isMe = organizationUser.isMe
                        )
                    }
                    else -> null
                }
        }
        
        /**
         * This applies the same userName rule as the inline assignments in injector to one author.
         * It changes that author in place and does nothing when the author is null.
         */
        fun mapName(
            author: FeedAuthor?,
            organizationUserMap: Map<String, OrganizationUser>,
            agentMap: Map<String, FeedAgent>
        ) {
            // A null author leaves nothing to update, so no lookup is made.
            if (author != null) {
                // A non-null author with no id or no match keeps its own name as userName.
                author.userName = createFeedActUser(author, organizationUserMap, agentMap)?.name ?: author.name
            }
        }
    }
}
