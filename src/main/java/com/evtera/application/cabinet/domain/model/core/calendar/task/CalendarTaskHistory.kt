/*
 * One history entry of a calendar task, linked back through parentTaskId. It holds an optional
 * act, a date, an assignment status, a description and an author. userName defaults to empty and
 * userAvatarUrl to null.
 */
package com.evtera.application.cabinet.domain.model.core.calendar.task

import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthor
import java.util.Date

data class CalendarTaskHistory (
    val id : String,
    val act: FeedActBase?,
    val date: Date,
    val status: CalendarTaskAssignmentStatus,
    val description: String,
    val user: FeedAuthor,
    val parentTaskId : CalendarTaskId,
    val userName : String = "",
    val userAvatarUrl : String? = null,
)
