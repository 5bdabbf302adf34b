/*
 * Not an entity itself; CalendarTaskHistory embeds it as nullable act_id, act_topicId and
 * act_topicName columns.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.calendar

import androidx.room.ColumnInfo

data class FeedActBase(
    @JvmField val id: String,
    @ColumnInfo @JvmField val topicId: String,
    @ColumnInfo @JvmField val topicName: String
)
