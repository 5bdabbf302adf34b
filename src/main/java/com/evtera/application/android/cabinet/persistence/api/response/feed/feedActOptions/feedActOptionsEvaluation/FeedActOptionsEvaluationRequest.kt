/*
 * Holds a serializable record tied to a thread. The thread, thread_name, status and result keys
 * are required, while author, date and comment are optional.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsEvaluation

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeedActOptionsEvaluationRequest(
    val thread: String,
    @SerialName("thread_name")
    val threadName: String,
    val status: FeedActOptionsEvaluationRequestStatus,
    val author: FeedAuthor? = null,
    @Serializable(with = HttpDateSerializer::class)
    val date: Date? = null,
    val result: Boolean,
    val comment: String? = null,
)
