/*
 * Describes a system feed entry for a closed thread: the thread's id and name, the ids of its act
 * and topic, a status and the author.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthor
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequestStatus

/**
 * status uses the evaluation request status type from the evaluation options package.
 */
data class FeedActOptionsSystemThreadClosed(
    val id: String,
    val name: String,
    val actId: String,
    val topicId: String,
    val status: FeedActOptionsEvaluationRequestStatus,
    val author: FeedAuthor
)
