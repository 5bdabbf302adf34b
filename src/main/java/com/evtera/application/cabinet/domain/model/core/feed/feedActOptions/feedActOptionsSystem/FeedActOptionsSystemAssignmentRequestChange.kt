/*
 * Records a change to an assignment request as immutable values: its act and topic ids, a request
 * status and a reason.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId

data class FeedActOptionsSystemAssignmentRequestChange(
    val id: FeedActId,
    val topicId: FeedTopicId,
    val status: FeedAssignmentRequestStatus,
    val reason: String
)
