/*
 * Deletes the reminder of one calendar task through the repository and returns its Single<Unit>
 * unchanged.
 */
package com.evtera.application.cabinet.domain.useCase.calendar

import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskId
import com.evtera.application.cabinet.domain.repository.CalendarTaskRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Single

class DeleteCalendarTaskReminderInteractor(
    internal val calendarTaskRepository: CalendarTaskRepository,
) : Interactor<DeleteCalendarTaskReminderInteractor.Argument, Single<Unit>> {

    override fun execute(argument: Argument): Single<Unit> {
        return calendarTaskRepository.deleteCalendarTaskReminder(
            taskId = argument.taskId,
        )
    }

    /**
     * Only the task id is sent; the call names no reminder of its own, so the reminder is reached
     * through its task.
     */
    class Argument(
        val taskId: CalendarTaskId,
    )
}
