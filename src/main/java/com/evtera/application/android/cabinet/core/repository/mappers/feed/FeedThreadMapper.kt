/*
 * Converts feed threads between three forms: the API response, the domain model and the Room
 * entity. The API response does not supply the organization id, so the caller passes it in. The
 * caller also passes a server, which is used only when mapping the last-message state. Going from
 * domain to Room, the last message is stored in a reduced form. Going back from Room to domain,
 * that last message is rebuilt here, using attachments and organization users that the caller
 * supplies. The Room form therefore round-trips only together with those lookups.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.feed

import com.evtera.application.android.cabinet.persistence.api.CabinetContracts.Server
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedActUser
import com.evtera.application.cabinet.domain.model.core.feed.FeedSide
import com.evtera.application.cabinet.domain.model.core.feed.FeedThread
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadStateLast
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationUser
import com.evtera.application.cabinet.domain.model.core.feed.ChatSide
import com.evtera.library.commons.nullIfEmpty

import kotlinx.collections.immutable.PersistentList

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedThread as FeedThreadApiDto
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedThread as FeedThreadRoom

internal fun FeedThreadApiDto.mapToDomain(
    organizationId: OrganizationId,
    server: Server
): FeedThread {
    val id = FeedThreadId(id)
    // The act id is optional in the response, and a missing one stays null instead of being
    // wrapped.
    val actId = actId?.let(::FeedActId)
    val topicId = FeedTopicId(topicId)
    // Both unread states are optional, and an absent one stays null in the domain thread.
    val userUnreadState = unread?.mapToDomain()
    val outsourcerUnreadState = outsourcer?.mapToDomain()

    return FeedThread(
        id = id,
        name = name,
        organizationId = organizationId,
        archived = archived,
        closed = closed,
        date = date,
        actId = actId,
        topicId = topicId,
        author = author.mapToDomain(),
        daysToArchive = daysToArchive,
        messages = messages,
        userUnreadState = userUnreadState,
        outsourcerUnreadState = outsourcerUnreadState,
        last = last?.mapToDomain(server),
    )
}

/**
 * Unwraps each id wrapper to its raw value for storage. The last message goes through its own
 * mapToRoom, which keeps no attachments or messages.
 */
internal fun FeedThread.mapToRoom() =
    FeedThreadRoom(
        id = id.value,
        organizationId = organizationId.value,
        actId = actId?.value,
        topicId = topicId?.value,
        author = author?.mapToRoom(),
        userUnreadState = userUnreadState?.mapToRoom(),
        outsourcerUnreadState = outsourcerUnreadState?.mapToRoom(),
        last = last?.mapToRoom(),
        name = name,
        daysToArchive = daysToArchive,
        messages = messages,
        archived = archived,
        closed = closed,
        date = date,
    )

/**
 * Neither the attachments nor the organization users come from the row, so the caller must supply
 * them. Either may be null, which leaves the last message without attachments or without a matched
 * user.
 */
internal fun FeedThreadRoom.mapToDomain(
    attachments: PersistentList<File>?,
    organizationUsers: ArrayList<OrganizationUser>?
): FeedThread {
    val id = FeedThreadId(id)
    val organizationId = OrganizationId(organizationId)
    // Stored ids pass through nullIfEmpty before being wrapped, so only ids it keeps become
    // FeedActId or FeedTopicId.
    val actId = actId?.nullIfEmpty()?.let { FeedActId(it) }
    val topicId = topicId?.nullIfEmpty()?.let { FeedTopicId(it) }
    val userUnreadState = userUnreadState?.mapToDomain()
    val outsourcerUnreadState = outsourcerUnreadState?.mapToDomain()

    return FeedThread(
        id = id,
        organizationId = organizationId,
        actId = actId,
        topicId = topicId,
        author = author?.mapToDomain(),
        userUnreadState = userUnreadState,
        outsourcerUnreadState = outsourcerUnreadState,
        last = last?.let {
            // If several users share the author's identity, the last one wins. With a null list or
            // no match, user stays null.
            val organizationUser = organizationUsers?.findLast { userUser -> userUser.identity == it.author.id }
            // The attachments passed to this method are attached to the last message, not to the
            // thread itself.
            FeedThreadStateLast(
                id = FeedActId(it.id),
                text = it.text,
                date = it.date,
                timestamp = it.timestamp,
                author = it.author.mapToDomain(),
                user = organizationUser
                    ?.let { user ->
                        FeedActUser(
                            name = it.author.name,
                            avatarUrl = user.avatar,
                            side = when (user.side) {
                                // This is exhaustive over ChatSide. A new side must be
                                // added here.
                                ChatSide.CLIENT -> FeedSide.CLIENT
                                ChatSide.OUTSOURCER -> FeedSide.OUTSOURCER
                            },
                            isMe = user.isMe
                        )
                    },
                attachments = attachments,
            )
        },
        daysToArchive = daysToArchive,
        messages = messages,
        name = name,
        archived = archived,
        closed = closed,
        date = date,
    )
}
