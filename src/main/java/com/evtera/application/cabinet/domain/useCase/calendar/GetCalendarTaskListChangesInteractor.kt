/*
 * Streams calendar task lists for an organization and date in one of two modes chosen by the
 * argument's subclass: Filter narrows by reminder presence, status and type, Search by a text
 * string. Both modes call the same repository method and return its Flowable of PersistentList
 * unchanged.
 */
package com.evtera.application.cabinet.domain.useCase.calendar

import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTask
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskFilterStatus
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.CalendarTaskRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Flowable

import java.util.Date

import kotlinx.collections.immutable.PersistentList

class GetCalendarTaskListChangesInteractor(
    private val calendarTaskRepository: CalendarTaskRepository,
) : Interactor< GetCalendarTaskListChangesInteractor.Argument, Flowable<PersistentList<CalendarTask>>> {

    /**
     * Because Argument is sealed and this when is the returned expression, it must cover every
     * subclass, so a new mode fails to compile until it gets a branch here; section is null in
     * both modes.
     */
    override fun execute(argument: Argument): Flowable<PersistentList<CalendarTask>> {
        // Filter passes no findString. Search leaves the reminder, status and type arguments
        // unset.
        return when (argument) {
            is Argument.Filter -> calendarTaskRepository.getCalendarTaskListChanges(
                organizationId = argument.organizationId,
                date = argument.date,
                findString = null,
                hasReminder = argument.hasReminder,
                section = null,
                filterStatus = argument.filterStatus,
                typeId = argument.typeId,
            )
            is Argument.Search -> calendarTaskRepository.getCalendarTaskListChanges(
                organizationId = argument.organizationId,
                date = argument.date,
                findString = argument.findString,
                hasReminder = null,
                section = null,
                filterStatus = null,
                typeId = null,
            )
        }
    }

    /**
     * Holds the organization and date that both modes send as organizationId and date.
     */
    sealed class Argument(
        val organizationId: OrganizationId,
        val date: Date,
    ) {

        /**
         * Each of the three filters may be null and is forwarded as given, e.g. hasReminder = true
         * with null status and type sends true, null, null to the repository.
         */
        class Filter(
            organizationId: OrganizationId,
            date: Date,
            val hasReminder: Boolean?,
            val filterStatus: CalendarTaskFilterStatus?,
            val typeId: String?
        ) : Argument(
            organizationId = organizationId,
            date = date,
        )

        /**
         * findString is non-null, so a Search always sends a string where Filter sends null.
         */
        class Search(
            organizationId: OrganizationId,
            date: Date,
            val findString: String,
        ) : Argument(
            organizationId = organizationId,
            date = date,
        )

    }
}
