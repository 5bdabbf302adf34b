/*
 * Converts organization users between the server response, the Room entity and the domain model.
 * On the server paths the avatar is resolved against the given server into a full URI and a
 * preview URI, both stored as strings. The Room and domain conversions copy those strings
 * unchanged. Chat side is translated constant by constant, and every Room entity built here has
 * edit set to false.
 */
package com.evtera.application.android.cabinet.core.repository.mappers

import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.enums.ChatSide
import com.evtera.application.android.cabinet.persistence.api.response.organization.OrganizationUser as ApiOrganizationUser
import com.evtera.application.android.cabinet.persistence.room.entity.OrganizationUser as RoomOrganizationUser
import com.evtera.application.android.cabinet.persistence.room.entity.chat.ChatSide as RoomChatSide
import com.evtera.application.cabinet.domain.model.core.feed.ChatSide as DomainChatSide
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationUser

/**
 * `me` becomes `isMe` unchanged. `server` is used only to resolve avatar addresses.
 */
fun ApiOrganizationUser.mapToDomain(
    me: Boolean,
    server: CabinetContracts.Server
): OrganizationUser {
    // Both server sides map one-to-one; the `when` has no else, so a new side constant must be
    // added here too.
    val side = when (this.side) {
        ChatSide.CLIENT -> DomainChatSide.CLIENT
        ChatSide.OUTSOURCER -> DomainChatSide.OUTSOURCER
    }

    // With no avatar, both avatar and avatarPreview end up null. The avatar is converted
    // separately for each value read from it.
    val pathUri = avatar?.mapToDomain(server)?.uri
    // The preview falls back to the full avatar when no preview is available
    val pathPreviewUrl =
        avatar?.mapToDomain(server)?.preview?.previewUri
            ?: avatar?.mapToDomain(server)?.uri
    val isSelf = me

    return OrganizationUser(
        identity = id,
        serviceId = serviceId,
        name = name,
        position = position,
        side = side,
        service = service,
        avatar = pathUri?.toString(),
        avatarPreview = pathPreviewUrl?.toString(),
        isMe = isSelf
    )
}

/**
 * Same conversion as the domain version above, but produces the Room entity directly, with edit
 * always false.
 */
fun ApiOrganizationUser.mapToRoom(
    me: Boolean,
    server: CabinetContracts.Server
): RoomOrganizationUser {
    val side = when (this.side) {
        ChatSide.CLIENT -> RoomChatSide.CLIENT
        ChatSide.OUTSOURCER -> RoomChatSide.OUTSOURCER
    }

    val pathUri = avatar?.mapToDomain(server)?.uri
    // Same fallback as the domain path: with no preview URI, the full avatar URI is stored as the
    // preview.
    val pathPreviewUrl =
        avatar?.mapToDomain(server)?.preview?.previewUri
            ?: avatar?.mapToDomain(server)?.uri
    val isSelf = me

    return RoomOrganizationUser(
        id = id,
        serviceId = serviceId,
        name = name,
        position = position,
        side = side,
        service = service,
        avatar = pathUri?.toString(),
        avatarPreview = pathPreviewUrl?.toString(),
        isMe = isSelf,
        edit = false
    )
}

/**
 * Avatar strings are taken as stored, with no server lookup, because they were already resolved
 * when written.
 */
fun RoomOrganizationUser.mapToDomain(): OrganizationUser {
    val side =
        when (this.side) {
            RoomChatSide.CLIENT -> DomainChatSide.CLIENT
            RoomChatSide.OUTSOURCER -> DomainChatSide.OUTSOURCER
        }
    return OrganizationUser(
        serviceId = serviceId,
        identity = id,
        name = name,
        position = position,
        side = side,
        service = service,
        avatar = avatar,
        avatarPreview = avatarPreview,
        isMe = isMe,
    )
}

/**
 * Writing a domain user always sets edit to false, since the domain model has no such field to
 * carry.
 */
fun OrganizationUser.mapToRoom(): RoomOrganizationUser {
    val side =
        when (this.side) {
            DomainChatSide.CLIENT -> RoomChatSide.CLIENT
            DomainChatSide.OUTSOURCER -> RoomChatSide.OUTSOURCER
        }
    return RoomOrganizationUser(
        id = identity,
        serviceId = serviceId,
        name = name,
        position = position,
        side = side,
        service = service,
        avatar = avatar,
        avatarPreview = avatarPreview,
        isMe = isMe,
        edit = false,
    )
}
