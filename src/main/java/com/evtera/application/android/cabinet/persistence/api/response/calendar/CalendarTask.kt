/*
 * Holds one calendar task for kotlinx.serialization, with its date read and written through
 * HttpDateSerializer. The history and reminders lists may be null.
 */
package com.evtera.application.android.cabinet.persistence.api.response.calendar

import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

@Serializable
data class CalendarTask(
    val id: String,
    val number: String,
    @Serializable(with = HttpDateSerializer::class)
    val date: Date,
    val deadline: Boolean,

    val status: CalendarTaskStatus,
    val section: CalendarTaskSection,
    val type: CalendarTaskType,

    val group: String,
    val content: String,
    val sum: Double,
    val history:List<CalendarTaskHistory>?,
    val reminders: List<CalendarTaskReminder>?,
) {
    /**
     * Builds an ASSIGNMENT-section task with status WORK, deadline true, number "0000-0006" and
     * null reminders; the caller supplies only the other fields.
     */
    constructor(
        id: String,
        date: Date,
        type: CalendarTaskType,
        group: String,
        content: String,
        sum: Double,
        history:List<CalendarTaskHistory>?,
    ) : this(
        id, "0000-0006", date, true, CalendarTaskStatus.WORK, CalendarTaskSection.ASSIGNMENT, type, group, content, sum, history, null
    )
}
