/*
 * Maps feed authors from API to domain, and between domain and Room. Each direction converts the
 * author type enum inline, constant for constant by name. The optional author id is handled
 * differently per source: the API id passes through nullIfEmpty before it is wrapped, while the
 * stored Room id is wrapped as is.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.feed

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAuthorType
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor as FeedAuthorRoom
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthorType as FeedAuthorRoomType
import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthor as CFeedAuthor
import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthorId
import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthorType as CFeedAuthorType
import com.evtera.library.commons.nullIfEmpty

/**
 * A null API id stays null; a non-null id is wrapped in FeedAuthorId only if nullIfEmpty returns a
 * value for it.
 */
internal fun FeedAuthor.mapToDomain(): CFeedAuthor = CFeedAuthor(
    id = id?.nullIfEmpty()?.let(::FeedAuthorId),
    name = name,
    type = when (type) {
        // Exhaustive over the API author type with no else branch, so a new constant must be
        // mapped here before this compiles.
        FeedAuthorType.USER -> CFeedAuthorType.USER
        FeedAuthorType.AGENT -> CFeedAuthorType.AGENT
        FeedAuthorType.STRING -> CFeedAuthorType.STRING
    }
)

/**
 * A null domain id is stored as null; otherwise the raw id string is stored.
 */
internal fun CFeedAuthor.mapToRoom(): FeedAuthorRoom = FeedAuthorRoom(
    id = id?.value,
    type = when (type) {
        CFeedAuthorType.USER -> FeedAuthorRoomType.USER
        CFeedAuthorType.AGENT -> FeedAuthorRoomType.AGENT
        CFeedAuthorType.STRING -> FeedAuthorRoomType.STRING
    },
    name = name
)

/**
 * The stored id is wrapped with no emptiness check, so any non-null string held in Room becomes a
 * FeedAuthorId.
 */
internal fun FeedAuthorRoom.mapToDomain(): CFeedAuthor = CFeedAuthor(
    id = id?.let(::FeedAuthorId),
    type = when (type) {
        FeedAuthorRoomType.USER -> CFeedAuthorType.USER
        FeedAuthorRoomType.AGENT -> CFeedAuthorType.AGENT
        FeedAuthorRoomType.STRING -> CFeedAuthorType.STRING
    },
    name = name
)
