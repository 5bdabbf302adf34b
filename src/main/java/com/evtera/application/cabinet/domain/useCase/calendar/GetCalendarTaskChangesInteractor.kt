/*
 * Passes an organization and a typed task id to the calendar repository and returns the Flowable
 * of that task unchanged, so each CalendarTask it emits reaches the subscriber without mapping or
 * error handling.
 */
package com.evtera.application.cabinet.domain.useCase.calendar

import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskId
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTask
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.CalendarTaskRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Flowable

/**
 * Streams one task by id for an organization.
 */
class GetCalendarTaskChangesInteractor(
    internal val calendarTaskRepository: CalendarTaskRepository,
) : Interactor<GetCalendarTaskChangesInteractor.Argument, Flowable<CalendarTask>> {

    /**
     * Both named arguments go through one to one; this class adds no filtering, so repeated or
     * identical emissions arrive exactly as the repository sends them.
     */
    override fun execute(argument: Argument): Flowable<CalendarTask> {
        return calendarTaskRepository.getCalendarTaskChanges(
            organizationId = argument.organizationId,
            taskId = argument.taskId,
        )
    }

    /**
     * taskId is typed, as in reminder creation.
     */
    class Argument(
        val organizationId: OrganizationId,
        val taskId: CalendarTaskId,
    )

}
