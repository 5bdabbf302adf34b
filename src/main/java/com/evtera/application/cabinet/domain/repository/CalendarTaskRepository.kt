/*
 * Contract for calendar tasks, split into two kinds of calls: Flowable methods that keep emitting
 * a task list, a single task or all calendar data as it changes, and Single<Unit> methods that
 * sync, create, update or delete. Those Single calls return only Unit, so any data they fetch
 * never comes back through them directly.
 */
package com.evtera.application.cabinet.domain.repository

import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarData
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarChannel
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTask
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskChannel
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.PersistentList
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskFilterStatus
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskId
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskSection
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import java.util.Date

interface CalendarTaskRepository {

    /**
     * Emits the task list for one organization and date, re-emitting on change; each of the five
     * filters after date is nullable, and PersistentList keeps earlier emissions unchanged.
     */
    fun getCalendarTaskListChanges(
        organizationId: OrganizationId,
        date: Date,
        findString: String?,
        hasReminder: Boolean?,
        section: CalendarTaskSection?,
        filterStatus: CalendarTaskFilterStatus?,
        typeId: String?,
    ): Flowable<PersistentList<CalendarTask>>

    /**
     * Needs both the task id and its organization, and emits the task again on each change rather
     * than once.
     */
    fun getCalendarTaskChanges(
        taskId: CalendarTaskId,
        organizationId: OrganizationId,
    ): Flowable<CalendarTask>

    fun createCalendarTaskReminder(
        id: CalendarTaskId,
        date: Date,
        channels: List<CalendarTaskChannel>,
    ): Single<Unit>

    /**
     * Takes exactly the same arguments as create, so callers must pick the right method
     * themselves.
     */
    fun updateCalendarTaskReminder(
        id: CalendarTaskId,
        date: Date,
        channels: List<CalendarTaskChannel>,
    ): Single<Unit>

    /**
     * Unlike create and update, deletion takes no date or channels, only the task id.
     */
    fun deleteCalendarTaskReminder(
        taskId: CalendarTaskId,
    ): Single<Unit>

    fun getCalendarAllDataChanges(organizationId: OrganizationId): Flowable<List<CalendarData>>
    /**
     * Completes with Unit only; the refreshed data is not returned here.
     */
    fun getCalendarAllDataSync(organizationId: OrganizationId): Single<Unit>
    fun getCalendarTaskListSync(
        organizationId: OrganizationId,
        date: Date,
    ): Single<Unit>

    fun getCalendarTaskSync(
        taskId: CalendarTaskId,
        organizationId: OrganizationId,
    ): Single<Unit>

    /**
     * Takes no arguments and emits the channel list once, unlike the change streams.
     */
    fun getCalendarChannelList(): Single<List<CalendarChannel>>
}
