/*
 * Streams the calendar data lists the repository emits for one organization, as a Flowable passed
 * through unchanged.
 */
package com.evtera.application.cabinet.domain.useCase.calendar

import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarData
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.CalendarTaskRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Flowable

class GetCalendarAllDataChangesInteractor(
    private val calendarTaskRepository: CalendarTaskRepository,
) : Interactor< GetCalendarAllDataChangesInteractor.Argument, Flowable<List<CalendarData>>> {

    /**
     * No filtering, mapping or threading is added here, so emission timing and errors are the
     * repository's.
     */
    override fun execute(argument: Argument): Flowable<List<CalendarData>> {
        return calendarTaskRepository
            .getCalendarAllDataChanges(organizationId = argument.organizationId)
    }

    /**
     * The organization id alone selects the data.
     */
    class Argument(
        val organizationId: OrganizationId,
    )

}
