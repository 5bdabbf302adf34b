/*
 * Maps the last feed state from API to domain, and from domain to Room. The API mapping can return
 * null, so storage is only reached with values that passed its check.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.feed

import com.evtera.application.android.cabinet.persistence.api.response.feed.feedState.FeedStateLast
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedStateLast as FeedStateLastRoom
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedStateLast as CFeedStateLast

internal fun FeedStateLast.mapToDomain(): CFeedStateLast? {
    // A local copy lets the compiler smart-cast date to non-null after the check below.
    val date = date
    // A null date or an id that is empty or whitespace, e.g. "  ", yields null; timestamp and text
    // are not checked.
    if (date == null || id.isBlank()) return null
    return CFeedStateLast(
        id = FeedActId(id),
        timestamp = timestamp,
        date = date,
        text = text
    )
}

/**
 * Copies each field, unwrapping the id to its raw value.
 */
internal fun CFeedStateLast.mapToRoom(): FeedStateLastRoom = FeedStateLastRoom(
    id = id.value,
    timestamp = timestamp,
    date = date,
    text = text
)
