/*
 * Converts calendar task channels between the domain enum and the API response enum in both
 * directions, pairing constants by name. For the six listed channels the two functions are
 * inverses, so a channel passed through mapToApi and then mapToDomain comes back unchanged.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.calendar

import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskChannel
import com.evtera.application.android.cabinet.persistence.api.response.calendar.CalendarTaskChannel as CalendarTaskChannelApi

fun CalendarTaskChannel.mapToApi(): CalendarTaskChannelApi {
    return when (this) {
        CalendarTaskChannel.EMAIL -> CalendarTaskChannelApi.EMAIL
        CalendarTaskChannel.TELEGRAM -> CalendarTaskChannelApi.TELEGRAM
        CalendarTaskChannel.VK -> CalendarTaskChannelApi.VK
        CalendarTaskChannel.FACEBOOK -> CalendarTaskChannelApi.FACEBOOK
        CalendarTaskChannel.VIBER -> CalendarTaskChannelApi.VIBER
        CalendarTaskChannel.SKYPE -> CalendarTaskChannelApi.SKYPE
    }
}

/**
 * Neither when has an else branch. A constant added to the API enum breaks only this function's
 * compilation, while one added to the domain enum breaks only mapToApi.
 */
fun CalendarTaskChannelApi.mapToDomain(): CalendarTaskChannel {
    return when (this) {
        CalendarTaskChannelApi.EMAIL -> CalendarTaskChannel.EMAIL
        CalendarTaskChannelApi.TELEGRAM -> CalendarTaskChannel.TELEGRAM
        CalendarTaskChannelApi.VK -> CalendarTaskChannel.VK
        CalendarTaskChannelApi.FACEBOOK -> CalendarTaskChannel.FACEBOOK
        CalendarTaskChannelApi.VIBER -> CalendarTaskChannel.VIBER
        CalendarTaskChannelApi.SKYPE -> CalendarTaskChannel.SKYPE
    }
}
