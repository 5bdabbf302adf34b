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
    val id: String,
    @ColumnInfo
    val organizationId: String,
    val side: FeedSide,
    val timestamp: Long,
    val date: Date,
    val type: FeedActType,
    @Embedded
    val author: FeedAuthor,
    val header: String,
    val content: String,
    @Embedded
    val quote: FeedActQuote?,
    @Embedded
    val message: FeedActOptionsMessage?,
    @Embedded
    val system: FeedActOptionsSystem?,
    @Embedded
    val email: FeedActOptionsEmail?,
    @Embedded
    val assignmentRequest: FeedActOptionsAssignmentRequest?,
    @Embedded
    val assignment: FeedActOptionsAssignment?,
    @ColumnInfo
    val topicId: String,
    @ColumnInfo
    val threadId: String?,
    @ColumnInfo
    val isLocal: Boolean,
    @ColumnInfo
    val hasGapAfter: Boolean,
    @ColumnInfo
    val hasGapBefore: Boolean,
    @ColumnInfo
    val sendStatus: MessageSendStatus,
    @Embedded
    val phonecall: FeedActOptionsPhonecall?,
    @Embedded
    val document: FeedActOptionsDocument?,
    @Embedded
    val evaluationRequest: FeedActOptionsEvaluationRequest?,
    @Embedded
    val thread: FeedThread?,
    @ColumnInfo
    val isThreadVisibleTopicChat: Boolean?
)
