/*
 * Converts the approval status of a feed act options message between its domain enum and two outer
 * enums: the API response type FeedActOptionsSystemApprovalStatus and the Room entity enum. The
 * Room enum has the same simple name as the domain enum, so it is always written fully qualified.
 * Each of the four functions is a `when` that pairs AWAIT, APPROVED, DECLINED and DONE with the
 * constant of the same name. A round trip such as domain DONE to Room and back therefore yields
 * DONE again. The two mapToDomain overloads share one name, and Kotlin picks one by the receiver's
 * type.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.feed.feedActOptionsMappers

import com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsSystemApprovalStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus

/**
 * Turns a domain status into its API form. The `when` is an expression with no else branch, so
 * adding a constant to the domain enum stops compilation here until it gets a branch.
 */
fun FeedActOptionsMessageApprovalStatus.mapToApi(): FeedActOptionsSystemApprovalStatus =
    when (this) {
        FeedActOptionsMessageApprovalStatus.AWAIT -> FeedActOptionsSystemApprovalStatus.AWAIT
        FeedActOptionsMessageApprovalStatus.APPROVED -> FeedActOptionsSystemApprovalStatus.APPROVED
        FeedActOptionsMessageApprovalStatus.DECLINED -> FeedActOptionsSystemApprovalStatus.DECLINED
        FeedActOptionsMessageApprovalStatus.DONE -> FeedActOptionsSystemApprovalStatus.DONE
    }

/**
 * Reverses mapToApi for statuses read from the API response. The receiver is spelled out in full,
 * and the result is the imported domain enum.
 */
fun com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsSystemApprovalStatus.mapToDomain(): FeedActOptionsMessageApprovalStatus =
    when (this) {
        FeedActOptionsSystemApprovalStatus.AWAIT -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus.AWAIT
        FeedActOptionsSystemApprovalStatus.APPROVED -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus.APPROVED
        FeedActOptionsSystemApprovalStatus.DECLINED -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus.DECLINED
        FeedActOptionsSystemApprovalStatus.DONE -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus.DONE
    }

/**
 * Writes the domain status into the Room entity's enum. Constants are matched by name, not by
 * position, so reordering either enum does not change which constant is returned.
 */
fun FeedActOptionsMessageApprovalStatus.mapToRoom(): com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus =
    when (this) {
        FeedActOptionsMessageApprovalStatus.AWAIT -> com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus.AWAIT
        FeedActOptionsMessageApprovalStatus.APPROVED -> com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus.APPROVED
        FeedActOptionsMessageApprovalStatus.DECLINED -> com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus.DECLINED
        FeedActOptionsMessageApprovalStatus.DONE -> com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus.DONE
    }

/**
 * Reads a stored Room status back into the domain enum. Together with mapToRoom, it returns all
 * four constants unchanged across a save and a load.
 */
fun com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus.mapToDomain(): FeedActOptionsMessageApprovalStatus =
    when (this) {
        com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus.AWAIT -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus.AWAIT
        com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus.APPROVED -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus.APPROVED
        com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus.DECLINED -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus.DECLINED
        com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus.DONE -> com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus.DONE
    }
