/*
 * Builds a client-side feed act for an outgoing message from the send params and the current user,
 * then hands it to the act repository's addLocalFeed for the given organization and topic. As an
 * Rx Function from OrganizationUser to Completable, it builds the act only when a user reaches it
 * in a chain, and it returns the Completable from addLocalFeed unchanged. The act gets a random
 * "local-" id, the user as author, status SENT and a null thread id. Quote and assignment-request
 * blocks are filled in only when the params ask for them.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedActOptionsAssignmentRequest
import com.evtera.application.cabinet.domain.model.core.feed.FeedActQuote
import com.evtera.application.cabinet.domain.model.core.feed.FeedActType
import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthor
import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthorId
import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthorType
import com.evtera.application.cabinet.domain.model.core.feed.FeedSide
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.MessageSendStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedAssignmentRequestStatus
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActSendParams
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationUser
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import kotlinx.collections.immutable.toPersistentList
import java.util.Date
import java.util.UUID

/**
 * Holds the message params and target ids fixed at construction, and each apply call builds a new
 * act with a fresh id and a new clock reading.
 */
internal class SendFeedMapper(
    private val feedActSendParams: FeedActSendParams,
    private val repository: AndroidFeedChatRepository,
    private val organizationId: OrganizationId,
    private val feedTopicId: FeedTopicId
) : Function<OrganizationUser, Completable> {

    override fun apply(user: OrganizationUser): Completable {
        // A single Date is read so that the date field and the derived timestamp come from the
        // same instant.
        val date = Date()
        return repository.feedActRepository.addLocalFeed(
            organizationId,
            feedTopicId,
            FeedAct(
                id = FeedActId(value = "local-${UUID.randomUUID()}"),
                organizationId = organizationId,
                side = FeedSide.CLIENT,
                // Fixed offset added to the creation time to build the local position
                timestamp = date.time.toLong() + 63135596800000L,
                date = date,
                type = feedActSendParams.type,
                author = FeedAuthor(
                    id = FeedAuthorId(user.identity),
                    type = FeedAuthorType.USER,
                    name = user.name
                ),
                header = "",
                content = feedActSendParams.text,
                attachments = feedActSendParams.attachments.toPersistentList(),
                quote = feedActSendParams.quote?.let { quoteParams ->
                    val quotedAct = quoteParams.quote
                    // The quote copies id, type, date and author from the quoted act, but its text
                    // comes from the params' quoteText. Its topic falls back to this mapper's
                    // topic when the quoted act has none, and the act's own topicId below uses the
                    // same fallback.
                    FeedActQuote(
                        id = quotedAct.id,
                        type = quotedAct.type,
                        date = quotedAct.date,
                        author = quotedAct.author,
                        to = null,
                        text = quoteParams.quoteText,
                        messenger = quotedAct.message?.type,
                        topicId = quotedAct.topicId ?: feedTopicId
                    )
                },
                topicId = feedActSendParams.quote?.quote?.topicId ?: feedTopicId,
                threadId = null,
                assignmentRequest = when (feedActSendParams.type) {
                    // Only assignment-request acts carry this block, which names the sending user
                    // as performer, sets status AWAIT and repeats the message text; every other
                    // type gets null.
                    FeedActType.ASSIGNMENT_REQUEST -> FeedActOptionsAssignmentRequest(
                        performer = FeedAuthor(
                            id = FeedAuthorId(user.identity),
                            type = FeedAuthorType.USER,
                            name = user.name
                        ),
                        date = null,
                        text = feedActSendParams.text,
                        status = FeedAssignmentRequestStatus.AWAIT,
                        reason = "",
                        assignment = null
                    )
                    else -> null
                },
                sendStatus = MessageSendStatus.SENT,
                system = null,
                message = null,
                email = null,
                assignment = null,
                phonecall = null,
                document = null,
                evaluationRequest = null,
                moved = null,
                thread = null,
            )
        )
    }
}
