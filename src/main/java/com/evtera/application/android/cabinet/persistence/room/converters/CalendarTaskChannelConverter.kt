/*
 * Stores a CalendarTaskChannel as lowercase text and parses it back; neither function accepts
 * null.
 */
package com.evtera.application.android.cabinet.persistence.room.converters

import androidx.room.TypeConverter
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskChannel

object CalendarTaskChannelConverter {

    @TypeConverter
    @JvmStatic
    fun fromCalendarTaskChannel(channel: CalendarTaskChannel): String {
        // The six constants map to their lowercase names, for example TELEGRAM to "telegram". With
        // no else branch, a new channel constant fails compilation here until it is mapped.
        return when (channel) {
            CalendarTaskChannel.EMAIL -> "email"
            CalendarTaskChannel.TELEGRAM -> "telegram"
            CalendarTaskChannel.VK -> "vk"
            CalendarTaskChannel.FACEBOOK -> "facebook"
            CalendarTaskChannel.VIBER -> "viber"
            CalendarTaskChannel.SKYPE -> "skype"
        }
    }

    @TypeConverter
    @JvmStatic
    fun toCalendarTaskChannel(channel: String): CalendarTaskChannel {
        // Upper-case or unlisted text such as "EMAIL" throws IllegalArgumentException while the
        // row is read.
        return when (channel) {
            "email" -> CalendarTaskChannel.EMAIL
            "telegram" -> CalendarTaskChannel.TELEGRAM
            "vk" -> CalendarTaskChannel.VK
            "facebook" -> CalendarTaskChannel.FACEBOOK
            "viber" -> CalendarTaskChannel.VIBER
            "skype" -> CalendarTaskChannel.SKYPE
            else -> throw IllegalArgumentException("Unknown CalendarTaskChannel $channel")
        }
    }
}
