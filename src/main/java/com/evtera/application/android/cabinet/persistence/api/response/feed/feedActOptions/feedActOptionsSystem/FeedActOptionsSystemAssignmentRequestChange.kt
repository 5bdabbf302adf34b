/*
 * Carries an assignment request change from a feed response: id, topic_id read into topicId, a
 * status and a reason.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class FeedActOptionsSystemAssignmentRequestChange(
    val id : String,
    @SerialName("topic_id")
    val topicId: String,
    val status: FeedAssignmentRequestStatus,
    val reason : String
)
