/*
 * Pairs a reminder date, decoded with HttpDateSerializer, with the channels the reminder uses,
 * each of which carries its own sent state.
 */
package com.evtera.application.android.cabinet.persistence.api.response.calendar

import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class CalendarTaskReminder(
    @Serializable(with = HttpDateSerializer::class)
    val date: Date,
    val channels: List<CalendarTaskReminderChannel>,
)
