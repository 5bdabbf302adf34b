/*
 * Lists evaluation request states: awaiting, closed, closed automatically or not resolved.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsEvaluation

enum class FeedActOptionsEvaluationRequestStatus {
    AWAIT,
    CLOSED,
    CLOSED_AUTO,
    NOT_RESOLVED
}
