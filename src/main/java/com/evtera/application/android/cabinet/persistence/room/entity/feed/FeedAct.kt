/*
 * Room entity for a single feed act, stored as one row in a table keyed by id. Plain fields become
 * columns, and each @Embedded object is flattened into that same row under its own column prefix.
 * The quote and every option object (message, system, email, assignments, phonecall, document,
 * evaluation request, thread) are nullable, so one row carries whichever of them the act has.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.evtera.application.android.cabinet.persistence.room.entity.chat.MessageSendStatus
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.FeedActOptionsAssignment
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.FeedActOptionsAssignmentRequest
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.FeedActOptionsEmail
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.FeedActOptionsPhonecall
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocument
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequest
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessage
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystem

import java.util.Date

@Entity
data class FeedAct(
    @PrimaryKey
    @JvmField val id: String,
    @ColumnInfo
    @JvmField val organizationId: String,
    @JvmField val side: FeedSide,
    @JvmField val timestamp: Long,
    @JvmField val date: Date,
    @JvmField val type: FeedActType,
    @Embedded(prefix = "author_")
    @JvmField val author: FeedAuthor,
    @JvmField val header: String,
    @JvmField val content: String,
    @Embedded(prefix = "quote_")
    @JvmField val quote: FeedActQuote?,
    @Embedded(prefix = "message_")
    @JvmField val message: FeedActOptionsMessage?,
    @Embedded(prefix = "system_")
    @JvmField val system: FeedActOptionsSystem?,
    @Embedded(prefix = "email_")
    @JvmField val email: FeedActOptionsEmail?,
    @Embedded(prefix = "assignment_request_")
    @JvmField val assignmentRequest: FeedActOptionsAssignmentRequest?,
    @Embedded(prefix = "assignment_")
    @JvmField val assignment: FeedActOptionsAssignment?,
    @ColumnInfo
    @JvmField val topicId: String,
    @ColumnInfo
    @JvmField val threadId: String?,
    @ColumnInfo
    @JvmField val isLocal: Boolean,
    @ColumnInfo
    @JvmField val hasGapAfter: Boolean,
    @ColumnInfo
    @JvmField val hasGapBefore: Boolean,
    @ColumnInfo
    @JvmField val sendStatus: MessageSendStatus,
    @Embedded(prefix = "phonecall_")
    @JvmField val phonecall: FeedActOptionsPhonecall?,
    @Embedded(prefix = "document_")
    @JvmField val document: FeedActOptionsDocument?,
    @Embedded(prefix = "evaluation_request_")
    @JvmField val evaluationRequest: FeedActOptionsEvaluationRequest?,
    @Embedded(prefix = "thread_")
    @JvmField val thread: FeedThread?,
    @ColumnInfo
    @JvmField val isThreadVisibleTopicChat: Boolean?
)
