/*
 * Maps the feed mode enum between domain and Room only; no API form is mapped here. Both `when`
 * expressions are exhaustive, so a new mode must be added to both before compiling.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.feed

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedMode as FeedRoomMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode as CFeedMode

/**
 * Domain to storage; e.g. SINGLE_TOPIC is stored as Room SINGLE_TOPIC.
 */
internal fun CFeedMode.mapToRoom(): FeedRoomMode = when (this) {
    CFeedMode.TOPICS -> FeedRoomMode.TOPICS
    CFeedMode.SINGLE_TOPIC -> FeedRoomMode.SINGLE_TOPIC
    CFeedMode.TARGET_TOPIC -> FeedRoomMode.TARGET_TOPIC
    CFeedMode.LIMITED_WRITERS -> FeedRoomMode.LIMITED_WRITERS
}

/**
 * Storage to domain, the exact inverse of mapToRoom above.
 */
internal fun FeedRoomMode.mapToDomain(): CFeedMode = when (this) {
    FeedRoomMode.TOPICS -> CFeedMode.TOPICS
    FeedRoomMode.SINGLE_TOPIC -> CFeedMode.SINGLE_TOPIC
    FeedRoomMode.TARGET_TOPIC -> CFeedMode.TARGET_TOPIC
    FeedRoomMode.LIMITED_WRITERS -> CFeedMode.LIMITED_WRITERS
}
