/*
 * Maps a thread's last-message state from the API response to the domain model, and from the
 * domain model to Room. On the API side, each attachment is mapped with the server, and a null
 * attachment list stays null. The Room form keeps only id, date, timestamp, text and author.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.feed

import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts.Server
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadStateLast

import kotlinx.collections.immutable.toPersistentList

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedThreadStateLast as FeedThreadStateLastApiDto
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedThreadStateLast as FeedThreadStateLastRoom

internal fun FeedThreadStateLastApiDto.mapToDomain(
    server: Server
): FeedThreadStateLast {
    val id = FeedActId(id)

    return FeedThreadStateLast(
        id = id,
        author = author.mapToDomain(),
        attachments = attachments?.map { it.mapToDomain(server) }?.toPersistentList(),
        messages = messages,
        date = date,
        timestamp = timestamp,
        text = text,
    )
}

/**
 * Attachments and messages are dropped here. The thread's Room mapping supplies attachments again
 * when it reads the row.
 */
internal fun FeedThreadStateLast.mapToRoom() =
    FeedThreadStateLastRoom(
        id = id.value,
        date = date,
        timestamp = timestamp,
        text = text,
        author = author.mapToRoom()
    )
