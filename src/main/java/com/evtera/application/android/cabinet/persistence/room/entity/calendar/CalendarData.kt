/*
 * Room row holding a date and three flags for an organization; the generated equals compares all
 * five fields, and the hand-written hashCode uses the same five.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.calendar

import androidx.room.ColumnInfo
import androidx.room.Entity

import java.util.Date

@Entity
data class CalendarData(
    @ColumnInfo @JvmField val organizationId: String,
    @JvmField val date: Date,
    @JvmField val assignment: Boolean,
    @JvmField val my: Boolean,
    @JvmField val outsourcer: Boolean
) {
    /**
     * Starts from date and ends with organizationId; each Boolean adds 1231 when true or 1237 when
     * false before the next multiply by 31.
     */
    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + assignment.hashCode()
        result = 31 * result + my.hashCode()
        result = 31 * result + outsourcer.hashCode()
        return 31 * result + organizationId.hashCode()
    }

    override fun toString(): String =
        "CalendarData(date=$date, assignment=$assignment, my=$my, outsourcer=$outsourcer, organizationId=$organizationId)"
}
