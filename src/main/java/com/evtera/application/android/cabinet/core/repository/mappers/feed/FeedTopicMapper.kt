package com.evtera.application.android.cabinet.core.repository.mappers.feed

import com.evtera.application.android.cabinet.persistence.api.CabinetContracts.Server
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedStateLast
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopic
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicCode
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.FeedUnreadState
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedTopic as FeedTopicApiDto
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedStateLast as FeedStateLastRoom
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedTopic as FeedTopicRoom
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedTopicCode as FeedTopicRoomCode

/**
 * The states come from feed/state, not from the topic. A topic that does not say whether it is
 * available is.
 */
internal fun FeedTopicApiDto.mapToDomain(
    organizationId: OrganizationId,
    client: FeedUnreadState?,
    outsourcer: FeedUnreadState?,
    lastActFeed: FeedStateLast?,
    assetBaseUrl: Server
): FeedTopic = FeedTopic(
    id = FeedTopicId(id),
    name = name,
    link = link,
    icon = icon,
    code = code.name.toTopicCode(),
    isActive = isActive,
    organizationId = organizationId,
    userUnreadState = client,
    outsourcerUnreadState = outsourcer,
    feedStateLast = lastActFeed,
    available = available ?: true,
    threads = threads?.map { it.mapToDomain(organizationId, assetBaseUrl) }?.toImmutableList() ?: persistentListOf()
)

/**
 * Threads are stored in their own table.
 */
internal fun FeedTopic.mapToRoom(): FeedTopicRoom = FeedTopicRoom(
    id = id.value,
    name = name,
    link = link,
    icon = icon,
    code = FeedTopicRoomCode.entries.firstOrNull { it.name == code.name } ?: FeedTopicRoomCode.CUSTOM,
    isActive = isActive,
    organizationId = organizationId.value,
    userUnreadState = userUnreadState?.mapToRoom(),
    outsourcerUnreadState = outsourcerUnreadState?.mapToRoom(),
    feedStateLast = feedStateLast?.mapToRoom(),
    available = available
)

internal fun FeedTopicRoom.mapToDomain(): FeedTopic = FeedTopic(
    id = FeedTopicId(id),
    name = name,
    link = link,
    icon = icon,
    code = code.name.toTopicCode(),
    isActive = isActive,
    organizationId = OrganizationId(organizationId),
    userUnreadState = userUnreadState?.mapToDomain(),
    outsourcerUnreadState = outsourcerUnreadState?.mapToDomain(),
    feedStateLast = feedStateLast?.mapToDomain(),
    available = available
)

internal fun FeedStateLastRoom.mapToDomain(): FeedStateLast =
    FeedStateLast(id = FeedActId(id), timestamp = timestamp, date = date, text = text)

// Codes the domain does not name read as UNKNOWN.
private fun String.toTopicCode(): FeedTopicCode =
    FeedTopicCode.entries.firstOrNull { it.name == this } ?: FeedTopicCode.UNKNOWN
