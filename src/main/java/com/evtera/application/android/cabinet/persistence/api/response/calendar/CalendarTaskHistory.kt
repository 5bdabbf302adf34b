/*
 * Describes one entry in a calendar task's history: the user who acted, the resulting assignment
 * status and description, and when it happened.
 */
package com.evtera.application.android.cabinet.persistence.api.response.calendar

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * The date is decoded with HttpDateSerializer, and act may be left out of the payload, in which
 * case it is null.
 */
@Serializable
data class CalendarTaskHistory(
    val id: String,
    val act: FeedActBase? = null,
    @Serializable(with = HttpDateSerializer::class)
    val date: Date,
    val status: CalendarTaskAssignmentStatus,
    val description: String,
    val user: FeedAuthor,
)
