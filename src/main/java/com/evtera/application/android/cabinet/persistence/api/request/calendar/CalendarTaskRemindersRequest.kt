/*
 * Serializable request body for calendar task reminders; the date needs HttpDateSerializer because
 * kotlinx.serialization has no built-in java.util.Date serializer, and channels reuse the
 * response-side CalendarTaskChannel type.
 */
package com.evtera.application.android.cabinet.persistence.api.request.calendar

import com.evtera.application.android.cabinet.persistence.api.response.calendar.CalendarTaskChannel
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
class CalendarTaskRemindersRequest(
    @Serializable(HttpDateSerializer::class) val date: Date,
    val channels: List<CalendarTaskChannel>
)
