/*
 * Room converters that store MessageSendStatus as "sent", "delivered" or "error" and read those
 * strings back.
 */
package com.evtera.application.android.cabinet.persistence.room.converters

import androidx.room.TypeConverter
import com.evtera.application.android.cabinet.persistence.room.entity.chat.MessageSendStatus

object MessageSendStatusConverter {

    @TypeConverter
    @JvmStatic
    fun fromMessageSendStatus(messageSendStatus: MessageSendStatus): String = when (messageSendStatus) {
        MessageSendStatus.SENT -> "sent"
        MessageSendStatus.DELIVERED -> "delivered"
        MessageSendStatus.ERROR -> "error"
    }

    /**
     * The input must be non-null and one of the three strings written above. Any other value
     * throws IllegalArgumentException naming it.
     */
    @TypeConverter
    @JvmStatic
    fun toMessageSendStatus(messageSendStatus: String): MessageSendStatus = when (messageSendStatus) {
        "sent" -> MessageSendStatus.SENT
        "delivered" -> MessageSendStatus.DELIVERED
        "error" -> MessageSendStatus.ERROR
        else -> throw IllegalArgumentException("Unknown message send status $messageSendStatus")
    }
}
