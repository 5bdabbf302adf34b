/*
 * Id and name pair, serializable with kotlinx.serialization and embedded by CalendarTask under the
 * type_ prefix.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.calendar

import kotlinx.serialization.Serializable

@Serializable
data class CalendarTaskType(
    @JvmField val id: String,
    @JvmField val name: String
)
