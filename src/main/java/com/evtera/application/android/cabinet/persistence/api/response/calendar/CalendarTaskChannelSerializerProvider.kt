/*
 * Implements Function0 so each invoke call returns CalendarTaskChannel.serializer(), letting it
 * serve as a serializer factory.
 */
package com.evtera.application.android.cabinet.persistence.api.response.calendar

import kotlinx.serialization.KSerializer

class CalendarTaskChannelSerializerProvider : Function0<KSerializer<CalendarTaskChannel>> {
    override fun invoke(): KSerializer<CalendarTaskChannel> {
        return CalendarTaskChannel.serializer()
    }
}
