/*
 * Pairs a calendar task channel with its string value for serialization.
 */
package com.evtera.application.android.cabinet.persistence.api.response.calendar

import kotlinx.serialization.Serializable

@Serializable
data class CalendarChannel(
    val name: CalendarTaskChannel,
    val value: String
)
