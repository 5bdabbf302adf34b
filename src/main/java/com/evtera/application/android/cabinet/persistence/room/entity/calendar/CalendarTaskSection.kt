/*
 * Three calendar task sections: MY, ASSIGNMENT and OUTSOURCER, as constants.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.calendar

enum class CalendarTaskSection {
    MY,
    ASSIGNMENT,
    OUTSOURCER,
}
