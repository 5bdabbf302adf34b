/*
 * Calendar task channel values, serialized under their exact constant names.
 */
package com.evtera.application.android.cabinet.persistence.api.response.calendar

import kotlinx.serialization.Serializable

@Serializable
enum class CalendarTaskChannel {
    EMAIL,
    TELEGRAM,
    VK,
    FACEBOOK,
    VIBER,
    SKYPE,
}
