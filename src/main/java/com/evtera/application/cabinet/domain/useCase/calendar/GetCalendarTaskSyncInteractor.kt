/*
 * Requests a sync of one calendar task, identified by task id and organization id, by passing both
 * to CalendarTaskRepository.getCalendarTaskSync and returning its result.
 */
package com.evtera.application.cabinet.domain.useCase.calendar

import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.CalendarTaskRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * Delegates directly to getCalendarTaskSync with no checks of its own.
 */
class GetCalendarTaskSyncInteractor(
    internal val calendarTaskRepository: CalendarTaskRepository
) : Interactor<GetCalendarTaskSyncInteractor.Argument, Single<Unit>> {

    /**
     * The return type is inferred from the repository call while the interface fixes it as
     * Single<Unit>, so a change to the repository's signature shows up here as a compile error.
     */
    override fun execute(argument: Argument) =
            calendarTaskRepository.getCalendarTaskSync(
                    taskId = argument.taskId,
                    organizationId = argument.organizationId,
            )

    data class Argument(
            val taskId: CalendarTaskId,
            val organizationId: OrganizationId,
    )
}
