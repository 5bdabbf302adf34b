/*
 * Maps the domain message send status onto the Room enum, one value to one value.
 */
package com.evtera.application.android.cabinet.core.repository.mappers

import com.evtera.application.cabinet.domain.model.core.feed.MessageSendStatus
import com.evtera.application.android.cabinet.persistence.room.entity.chat.MessageSendStatus as MessageSendStatusDto

internal fun MessageSendStatus.mapToRoom(): MessageSendStatusDto {
    // There is no else branch, so adding a domain status stops this compiling until the new status
    // is mapped.
    return when (this) {
        MessageSendStatus.SENT -> MessageSendStatusDto.SENT

        MessageSendStatus.DELIVERED -> MessageSendStatusDto.DELIVERED

        MessageSendStatus.ERROR -> MessageSendStatusDto.ERROR
    }
}
