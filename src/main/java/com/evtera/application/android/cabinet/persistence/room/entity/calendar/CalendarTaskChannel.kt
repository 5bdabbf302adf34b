/*
 * Six channels a calendar task can use, EMAIL through SKYPE.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.calendar

enum class CalendarTaskChannel {
    EMAIL,
    TELEGRAM,
    VK,
    FACEBOOK,
    VIBER,
    SKYPE,
}
