/*
 * Holds a closed-thread feed entry, decoded by kotlinx.serialization with act_id and topic_id
 * mapped to camel-case properties.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequestStatus
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Its status reuses FeedActOptionsEvaluationRequestStatus from the evaluation package, so that
 * enum's serial names decide which values decode here.
 */
@Serializable
class FeedActOptionsSystemThreadClosed(
    val id: String,
    val name: String,
    @SerialName("act_id")
    val actId: String,
    @SerialName("topic_id")
    val topicId: String,
    val status: FeedActOptionsEvaluationRequestStatus,
    val author: FeedAuthor
)
