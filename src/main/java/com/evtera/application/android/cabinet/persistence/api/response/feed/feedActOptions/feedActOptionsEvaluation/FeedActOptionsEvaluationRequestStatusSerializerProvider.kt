/*
 * Wraps the status type's generated serializer in a singleton function object, so callers can get
 * it through a plain () -> KSerializer call.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsEvaluation

import kotlinx.serialization.KSerializer

object FeedActOptionsEvaluationRequestStatusSerializerProvider : () -> KSerializer<FeedActOptionsEvaluationRequestStatus> {
    override fun invoke(): KSerializer<FeedActOptionsEvaluationRequestStatus> {
        return FeedActOptionsEvaluationRequestStatus.serializer()
    }
}
