/*
 * Maps the nullable ChatSide to "client" or "outsourcer" text and back, passing null through
 * unchanged so nullable columns keep NULL.
 */
package com.evtera.application.android.cabinet.persistence.room.converters

import androidx.room.TypeConverter
import com.evtera.application.android.cabinet.persistence.room.entity.chat.ChatSide

object ChatSideConverter {

    @TypeConverter
    @JvmStatic
    fun fromChatSide(side: ChatSide?): String? {
        return when (side) {
            ChatSide.CLIENT -> "client"
            ChatSide.OUTSOURCER -> "outsourcer"
            null -> null
        }
    }

    @TypeConverter
    @JvmStatic
    fun toChatSide(side: String?): ChatSide? {
        // Unlike the writer, the reader needs an else, because a String can hold any text.
        // Unrecognised text throws IllegalArgumentException, while SQL NULL reads back as null.
        return when (side) {
            "client" -> ChatSide.CLIENT
            "outsourcer" -> ChatSide.OUTSOURCER
            null -> null
            else -> throw IllegalArgumentException("Unknown chat side $side")
        }
    }
}
