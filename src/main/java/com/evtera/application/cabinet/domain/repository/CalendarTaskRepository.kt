package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskFilterStatus
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskId
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskSection
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import io.reactivex.rxjava3.internal.operators.flowable.FlowableDistinctUntilChanged
import io.reactivex.rxjava3.internal.operators.flowable.FlowableMap
import io.reactivex.rxjava3.internal.operators.mixed.FlowableSwitchMapSingle
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import java.util.Date

interface CalendarTaskRepository {

    /**
     * Optional filters default to null, so callers may pass only organization and date. Identical
     * consecutive results are not emitted again.
     */
    fun getCalendarTaskListChanges(
        organizationId: OrganizationId,
        date: Date,
        searchText: String? = null,
        pullToRefresh: Boolean? = null,
        calendarTaskSection: CalendarTaskSection? = null,
        calendarTaskFilterStatus: CalendarTaskFilterStatus? = null,
        calendarTaskFilterTag: String? = null
    ) : FlowableDistinctUntilChanged<*, *>

    /**
     * Both ids are required. A newer upstream change cancels any Single still pending for the
     * previous one.
     */
    fun getCalendarTaskChanges(
        calendarTaskId: CalendarTaskId,
        organizationId: OrganizationId
    ): FlowableSwitchMapSingle<*, *>

    /**
     * Create and update take the same arguments. The channels element type is a wildcard, so it is
     * not checked here.
     */
    fun createCalendarTaskReminder(
        calendarTaskId: CalendarTaskId,
        remind: Date,
        channels: List<*>
    ): SingleMap<*, *>

    fun updateCalendarTaskReminder(
        calendarTaskId: CalendarTaskId,
        remind: Date,
        channels: List<*>
    ): SingleMap<*, *>

    fun deleteCalendarTaskReminder(
        calendarTaskId: CalendarTaskId,
    ): SingleMap<*, *>

    fun getCalendarAllDataChanges(organizationId: OrganizationId): FlowableMap<*, *>
    fun getCalendarAllDataSync(organizationId: OrganizationId):SingleMap<*, *>
    fun getCalendarTaskListSync(organizationId: OrganizationId, date: Date): SingleMap<*, *>

    fun getCalendarTaskSync(calendarTaskId: CalendarTaskId, organizationId: OrganizationId): SingleMap<*, *>

    fun getCalendarChannelList(): SingleMap<*, *>
}
