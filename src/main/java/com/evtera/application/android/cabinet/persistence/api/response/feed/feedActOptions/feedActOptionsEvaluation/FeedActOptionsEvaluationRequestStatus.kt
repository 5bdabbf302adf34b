package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsEvaluation

import kotlinx.serialization.Serializable

@Serializable
enum class FeedActOptionsEvaluationRequestStatus {
    AWAIT,
    CLOSED,
    CLOSED_AUTO,
    NOT_RESOLVED,
}
