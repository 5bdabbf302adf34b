/*
 * Converts the feed act type enum between three layers: from the API response enum to the domain
 * enum, and between the domain enum and the Room entity enum. Each constant maps to the constant
 * of the same name. Every `when` is an exhaustive expression with no else branch, so adding a
 * constant to any of the three enums stops compilation here until that constant is mapped.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.feed

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedActType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedActType as FeedActRoomType
import com.evtera.application.cabinet.domain.model.core.feed.FeedActType as CFeedActType

/**
 * Runs one way only, from API to domain; there is no domain-to-API mapping here.
 */
internal fun FeedActType.mapToDomain(): CFeedActType = when (this) {
    FeedActType.SYSTEM -> CFeedActType.SYSTEM
    FeedActType.MESSAGE -> CFeedActType.MESSAGE
    FeedActType.PHONECALL -> CFeedActType.PHONECALL
    FeedActType.ASSIGNMENT_REQUEST -> CFeedActType.ASSIGNMENT_REQUEST
    FeedActType.ASSIGNMENT -> CFeedActType.ASSIGNMENT
    FeedActType.EMAIL -> CFeedActType.EMAIL
    FeedActType.DOCUMENT -> CFeedActType.DOCUMENT
    FeedActType.EVALUATION_REQUEST -> CFeedActType.EVALUATION_REQUEST
}

/**
 * Used when writing to storage; paired with the Room-to-domain mapping below, a value survives the
 * round trip unchanged, e.g. domain EMAIL becomes Room EMAIL and reads back as domain EMAIL.
 */
internal fun CFeedActType.mapToRoom(): FeedActRoomType = when (this) {
    CFeedActType.SYSTEM -> FeedActRoomType.SYSTEM
    CFeedActType.MESSAGE -> FeedActRoomType.MESSAGE
    CFeedActType.PHONECALL -> FeedActRoomType.PHONECALL
    CFeedActType.ASSIGNMENT_REQUEST -> FeedActRoomType.ASSIGNMENT_REQUEST
    CFeedActType.ASSIGNMENT -> FeedActRoomType.ASSIGNMENT
    CFeedActType.EMAIL -> FeedActRoomType.EMAIL
    CFeedActType.DOCUMENT -> FeedActRoomType.DOCUMENT
    CFeedActType.EVALUATION_REQUEST -> FeedActRoomType.EVALUATION_REQUEST
}

/**
 * Reads stored values back into the domain enum, the inverse of mapToRoom above.
 */
internal fun FeedActRoomType.mapToDomain(): CFeedActType = when (this) {
    FeedActRoomType.SYSTEM -> CFeedActType.SYSTEM
    FeedActRoomType.MESSAGE -> CFeedActType.MESSAGE
    FeedActRoomType.PHONECALL -> CFeedActType.PHONECALL
    FeedActRoomType.ASSIGNMENT_REQUEST -> CFeedActType.ASSIGNMENT_REQUEST
    FeedActRoomType.ASSIGNMENT -> CFeedActType.ASSIGNMENT
    FeedActRoomType.EMAIL -> CFeedActType.EMAIL
    FeedActRoomType.DOCUMENT -> CFeedActType.DOCUMENT
    FeedActRoomType.EVALUATION_REQUEST -> CFeedActType.EVALUATION_REQUEST
}
