/*
 * Turns an API chat participant into the domain participant. It converts the user id, chat side
 * and avatar, and copies name, position, email and phone unchanged. Every participant mapped here
 * has service set to false. The server argument is used only to resolve the avatar.
 */
package com.evtera.application.android.cabinet.core.repository.mappers

import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.enums.ChatSide
import com.evtera.application.android.cabinet.persistence.api.response.feed.Participant
import com.evtera.application.cabinet.domain.model.core.feed.ChatSide as DomainChatSide
import com.evtera.application.cabinet.domain.model.core.feed.participant.Participant as DomainParticipant
import com.evtera.application.cabinet.domain.model.core.feed.participant.ParticipantId as DomainParticipantId
import com.evtera.library.commons.nullIfEmpty

internal fun Participant.mapToDomain(
    server: CabinetContracts.Server
): DomainParticipant {
    // let is called without ?., so a DomainParticipantId is always built, and it wraps null when
    // userId is null.
    val id = userId?.nullIfEmpty().let { DomainParticipantId(it) }
    val side = when (this.side) {
        ChatSide.CLIENT -> DomainChatSide.CLIENT
        ChatSide.OUTSOURCER -> DomainChatSide.OUTSOURCER
    }

    return DomainParticipant(
        identity = id,
        name = name,
        chatSide = side,
        position = position,
        email = email,
        phone = phone,
        avatar = avatar?.mapToDomain(server)?.uri?.toString(),

        service = false,
    )
}
