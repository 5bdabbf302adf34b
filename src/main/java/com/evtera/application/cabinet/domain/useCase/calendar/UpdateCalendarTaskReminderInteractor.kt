package com.evtera.application.cabinet.domain.useCase.calendar

import com.evtera.application.cabinet.domain.repository.CalendarTaskRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single

class UpdateCalendarTaskReminderInteractor(
    val calendarTaskRepository: CalendarTaskRepository
) : Interactor<UpdateCalendarTaskReminderInteractor.Argument, Single<Unit>> {

    override fun execute(argument: Argument) =
            calendarTaskRepository.updateCalendarTaskReminder(
                    taskId = argument.taskId,
                    organizationId = argument.organizationId,
                    value = argument.value,
            )

    /**
     * organizationId is a plain String here, not OrganizationId as in the other calendar
     * arguments. All three fields are forwarded unchanged, nulls included.
     */
    data class Argument(
            val taskId: String?,
            val organizationId: String?,
            val value: Boolean?,
    )
}
