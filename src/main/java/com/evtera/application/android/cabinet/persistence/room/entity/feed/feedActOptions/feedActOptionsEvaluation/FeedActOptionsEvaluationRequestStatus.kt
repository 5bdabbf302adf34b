/*
 * Four evaluation request states: AWAIT, CLOSED, CLOSED_AUTO and NOT_RESOLVED.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsEvaluation

enum class FeedActOptionsEvaluationRequestStatus {
    AWAIT,
    CLOSED,
    CLOSED_AUTO,
    NOT_RESOLVED,
}
