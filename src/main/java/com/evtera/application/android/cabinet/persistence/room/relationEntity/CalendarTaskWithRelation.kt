/*
 * Room relation result that loads a calendar task together with its reminder channels and its
 * history entries, both keyed by the task's id.
 */
package com.evtera.application.android.cabinet.persistence.room.relationEntity

import androidx.room.Embedded
import androidx.room.Relation

import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTask
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskReminderChannel
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskHistory

import java.util.ArrayList

/**
 * Channels match on calendarTaskId and history rows on parentTaskId; each list is empty when no
 * child row carries the task's id.
 */
class CalendarTaskWithRelation(
        @Embedded val task: CalendarTask,
        @Relation(parentColumn = "id", entityColumn = "calendarTaskId") val channels: ArrayList<CalendarTaskReminderChannel>,
        @Relation(parentColumn = "id", entityColumn = "parentTaskId") val history: ArrayList<CalendarTaskHistory>
)
