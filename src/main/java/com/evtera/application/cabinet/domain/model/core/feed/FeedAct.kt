/*
 * Models one feed entry of an organization with its topic and thread placement, author, text,
 * attachments and quote. Nullable option fields hold type-specific data such as a message, email,
 * phonecall or document. Two derived members give a display name and whether the act was moved
 * onward.
 */
package com.evtera.application.cabinet.domain.model.core.feed

import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.FeedActOptionsEmail
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.FeedActOptionsPhonecall
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsAssignment.FeedActOptionsAssignment
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocument
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequest
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessage
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystem
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import kotlinx.collections.immutable.PersistentList
import java.util.Date

/**
 * The defaults make an act non-local and already delivered, with empty relations and no linked
 * users, so a locally created act has to set isLocal and sendStatus itself.
 */
data class FeedAct(
    val id: FeedActId,
    val organizationId: OrganizationId,
    val side: FeedSide,
    val timestamp: Long,
    val date: Date,
    val type: FeedActType,
    val author: FeedAuthor,
    val header: String,
    val content: String,
    val attachments: PersistentList<File>?,
    val quote: FeedActQuote?,
    val topicId: FeedTopicId,
    val threadId: FeedThreadId?,
    val authorUser: FeedActUser? = null,
    val quoteUser: FeedActUser? = null,
    val system: FeedActOptionsSystem?,
    val message: FeedActOptionsMessage?,
    val email: FeedActOptionsEmail?,
    val assignmentRequest: FeedActOptionsAssignmentRequest?,
    val assignment: FeedActOptionsAssignment?,
    val isLocal: Boolean = false,
    val sendStatus: MessageSendStatus = MessageSendStatus.DELIVERED,
    val phonecall: FeedActOptionsPhonecall?,
    val document: FeedActOptionsDocument?,
    val evaluationRequest: FeedActOptionsEvaluationRequest?,
    val feedActRelations: FeedActRelations = FeedActRelations(),
    val moved: FeedMoved?,
    val thread: FeedThread?,
) {
    /**
     * Recomputed on each read: the linked author user's name wins, and author.name is used when
     * authorUser is null or its name is null.
     */
    val userName: String
        get() = authorUser?.name ?: author.name

    /**
     * Gives false for a null moved, a null to or an empty to, and true only for a non-empty
     * destination.
     */
    fun isForwardedTo(): Boolean = moved?.to?.isNotEmpty() == true
}
