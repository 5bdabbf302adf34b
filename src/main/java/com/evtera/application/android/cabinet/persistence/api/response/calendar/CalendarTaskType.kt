/*
 * Serializable task type pairing an identifier with a display name.
 */
package com.evtera.application.android.cabinet.persistence.api.response.calendar

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so input must include both.
 */
@Serializable
data class CalendarTaskType(
    val id: String,
    val name: String
)
