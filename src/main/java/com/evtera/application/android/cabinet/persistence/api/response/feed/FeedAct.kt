/*
 * Describes one feed entry as decoded with kotlinx.serialization: nine required fields (id, side,
 * timestamp, date, type, author, header, content and topic) plus optional blocks that default to
 * null. The date field is read through HttpDateSerializer because java.util.Date has no built-in
 * serializer, and every nested type must itself be serializable.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed

import com.evtera.application.android.cabinet.persistence.api.response.NewFile
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.FeedActOptionsAssignmentRequest
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.FeedActOptionsEmail
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.FeedActOptionsPhonecall
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsAssignment.FeedActOptionsAssignment
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsDocument.FeedActOptionsDocument
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequest
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessage
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystem
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Decoding fails if any field without a default is missing from the input, while absent optional
 * keys simply leave null. The three SerialName fields are matched by their snake_case keys, so
 * "thread_id" fills threadId. Without the annotation the decoder would look for "threadId", and
 * the value would stay null.
 */
@Serializable
class FeedAct(
    val id: String,
    val side: FeedSide,
    val timestamp: Long,
    @Serializable(HttpDateSerializer::class)
    val date: Date,
    val type: FeedActType,
    val author: FeedAuthor,
    val header: String,
    val content: String,
    val attachments: List<NewFile>? = null,
    val quote: FeedActQuote? = null,
    val system: FeedActOptionsSystem? = null,
    val message: FeedActOptionsMessage? = null,
    val email: FeedActOptionsEmail? = null,
    @SerialName("assignment_request")
    val assignmentRequest: FeedActOptionsAssignmentRequest? = null,
    val assignment: FeedActOptionsAssignment? = null,
    val topic: FeedActTopic,
    @SerialName("thread_id")
    val threadId: String? = null,
    val phonecall: FeedActOptionsPhonecall? = null,
    val document: FeedActOptionsDocument? = null,
    @SerialName("evaluation_request")
    val evaluationRequest: FeedActOptionsEvaluationRequest? = null,
    val moved: FeedMoved? = null,
    val thread: FeedActThread? = null,
)
