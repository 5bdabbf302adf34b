/*
 * Lists the six channels a task reminder can go through.
 */
package com.evtera.application.cabinet.domain.model.core.calendar.task

enum class CalendarTaskChannel {
    EMAIL,
    FACEBOOK,
    SKYPE,
    TELEGRAM,
    VIBER,
    VK
}
