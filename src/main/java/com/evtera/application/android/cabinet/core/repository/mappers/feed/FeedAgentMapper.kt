/*
 * Maps a feed agent from its API response to the domain model, and between the domain model and
 * its Room entity. The API form carries neither an organization id nor a ready avatar URL, so the
 * caller supplies the organization and the server used to resolve the avatar. After that, the
 * domain object holds both values and can be stored and restored without outside input.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.feed

import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAgent
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAgent as FeedAgentRoom
import com.evtera.application.cabinet.domain.model.core.feed.FeedAgent as CFeedAgent
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

/**
 * avatarUrl is null when the response has no avatar, or when the mapped avatar has no uri;
 * otherwise it is that uri as a string.
 */
internal fun FeedAgent.mapToDomain(
    server: CabinetContracts.Server,
    organizationId: OrganizationId
): CFeedAgent = CFeedAgent(
    id = id,
    name = name,
    phone = phone,
    email = email,
    position = position,
    avatarUrl = avatar?.mapToDomain(server)?.uri?.toString(),
    organizationId = organizationId
)

/**
 * organizationId is stored as its raw value, and avatarUrl is copied as the string already
 * resolved, so no server is needed here.
 */
internal fun CFeedAgent.mapToRoom(): FeedAgentRoom = FeedAgentRoom(
    organizationId = organizationId.value,
    id = id,
    name = name,
    phone = phone,
    email = email,
    position = position,
    avatarUrl = avatarUrl
)

/**
 * Wraps the stored raw organization id back into OrganizationId; every other field is copied as
 * stored.
 */
internal fun FeedAgentRoom.mapToDomain(): CFeedAgent = CFeedAgent(
    organizationId = OrganizationId(organizationId),
    id = id,
    name = name,
    phone = phone,
    email = email,
    position = position,
    avatarUrl = avatarUrl
)
