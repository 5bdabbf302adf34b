/*
 * Moves the evaluation request status among its three enum forms: API response to domain, domain
 * to Room, and Room back to domain. Each of the four constants keeps its name in every form, so
 * reading back a stored value gives the same domain status that was saved. No function turns a
 * domain or Room value into the API enum.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.feed.feedActOptionsMappers

import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequestStatus
import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequestStatus as FeedActOptionsEvaluationRequestStatusApiResponse
import com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequestStatus as FeedActOptionsEvaluationRequestStatusRoom

/**
 * Maps the server's value on arrival. NOT_RESOLVED and CLOSED_AUTO are separate constants here
 * too, so none of the four collapses into another.
 */
fun FeedActOptionsEvaluationRequestStatusApiResponse.mapToDomain() = when(this){
    FeedActOptionsEvaluationRequestStatusApiResponse.AWAIT -> FeedActOptionsEvaluationRequestStatus.AWAIT
    FeedActOptionsEvaluationRequestStatusApiResponse.NOT_RESOLVED -> FeedActOptionsEvaluationRequestStatus.NOT_RESOLVED
    FeedActOptionsEvaluationRequestStatusApiResponse.CLOSED -> FeedActOptionsEvaluationRequestStatus.CLOSED
    FeedActOptionsEvaluationRequestStatusApiResponse.CLOSED_AUTO -> FeedActOptionsEvaluationRequestStatus.CLOSED_AUTO
}

/**
 * The branches are in a different order from the API mapper, with CLOSED before NOT_RESOLVED. Each
 * branch matches one constant by equality, so the order does not change the result.
 */
fun FeedActOptionsEvaluationRequestStatus.mapToRoom() = when(this){
    FeedActOptionsEvaluationRequestStatus.AWAIT -> FeedActOptionsEvaluationRequestStatusRoom.AWAIT
    FeedActOptionsEvaluationRequestStatus.CLOSED -> FeedActOptionsEvaluationRequestStatusRoom.CLOSED
    FeedActOptionsEvaluationRequestStatus.NOT_RESOLVED -> FeedActOptionsEvaluationRequestStatusRoom.NOT_RESOLVED
    FeedActOptionsEvaluationRequestStatus.CLOSED_AUTO -> FeedActOptionsEvaluationRequestStatusRoom.CLOSED_AUTO
}

/**
 * Reverses mapToRoom exactly. A constant added to the Room enum without a branch here fails the
 * build, since the when must cover every case to produce a value.
 */
fun FeedActOptionsEvaluationRequestStatusRoom.mapToDomain() = when(this){
    FeedActOptionsEvaluationRequestStatusRoom.AWAIT -> FeedActOptionsEvaluationRequestStatus.AWAIT
    FeedActOptionsEvaluationRequestStatusRoom.CLOSED -> FeedActOptionsEvaluationRequestStatus.CLOSED
    FeedActOptionsEvaluationRequestStatusRoom.NOT_RESOLVED -> FeedActOptionsEvaluationRequestStatus.NOT_RESOLVED
    FeedActOptionsEvaluationRequestStatusRoom.CLOSED_AUTO -> FeedActOptionsEvaluationRequestStatus.CLOSED_AUTO
}
