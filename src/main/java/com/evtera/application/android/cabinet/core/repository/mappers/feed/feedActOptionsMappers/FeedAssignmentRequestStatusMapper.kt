/*
 * Converts the assignment request status of a feed act options system entry from the API enum to
 * the domain enum, and between the domain enum and its Room enum. All three types share the simple
 * name FeedAssignmentRequestStatus, so only the domain one is imported and the other two are fully
 * qualified. Each function pairs AWAIT, DECLINED and APPROVED by name. Unlike the message approval
 * status there is no DONE, and no domain-to-API mapper is defined.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.feed.feedActOptionsMappers

import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedAssignmentRequestStatus

/**
 * This `when` is exhaustive with no else branch. A new API constant breaks compilation here until
 * it is mapped, so an unknown status can never silently fall back to a default.
 */
fun com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.FeedAssignmentRequestStatus.mapToDomain(): FeedAssignmentRequestStatus = when (this) {
    com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.FeedAssignmentRequestStatus.AWAIT -> FeedAssignmentRequestStatus.AWAIT
    com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.FeedAssignmentRequestStatus.DECLINED -> FeedAssignmentRequestStatus.DECLINED
    com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem.FeedAssignmentRequestStatus.APPROVED -> FeedAssignmentRequestStatus.APPROVED
}

/**
 * Used when saving: domain APPROVED is stored as the Room APPROVED constant and comes back as
 * APPROVED through the mapper below.
 */
fun FeedAssignmentRequestStatus.mapToRoom(): com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedAssignmentRequestStatus = when (this) {
    FeedAssignmentRequestStatus.AWAIT -> com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedAssignmentRequestStatus.AWAIT
    FeedAssignmentRequestStatus.DECLINED -> com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedAssignmentRequestStatus.DECLINED
    FeedAssignmentRequestStatus.APPROVED -> com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedAssignmentRequestStatus.APPROVED
}

/**
 * Reads stored statuses back. Because this `when` has no else branch, it compiles only while it
 * names every Room constant, so the Room enum holds just these three.
 */
fun com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedAssignmentRequestStatus.mapToDomain(): FeedAssignmentRequestStatus = when (this) {
    com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedAssignmentRequestStatus.AWAIT -> FeedAssignmentRequestStatus.AWAIT
    com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedAssignmentRequestStatus.DECLINED -> FeedAssignmentRequestStatus.DECLINED
    com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem.FeedAssignmentRequestStatus.APPROVED -> FeedAssignmentRequestStatus.APPROVED
}
