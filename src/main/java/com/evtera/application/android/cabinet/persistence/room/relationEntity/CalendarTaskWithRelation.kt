package com.evtera.application.android.cabinet.persistence.room.relationEntity

import androidx.room.Embedded
import androidx.room.Relation

import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTask
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskExtraChannel
import com.evtera.application.android.cabinet.persistence.room.entity.calendar.CalendarTaskExtraHistory

import java.util.ArrayList

/**
 * Room result pairing one calendar task with its related channel rows and history rows.
 */
class CalendarTaskWithRelation(
        @Embedded val task: CalendarTask,
        @Relation val channels: ArrayList<CalendarTaskExtraChannel>,
        @Relation val history: ArrayList<CalendarTaskExtraHistory>
)
