package com.evtera.application.cabinet.domain.useCase.calendar

import java.util.Date
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskChannel
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskId
import com.evtera.application.cabinet.domain.repository.CalendarTaskRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Single

/**
 * Creates a reminder for one task and forwards the repository's Single unchanged.
 */
class CreateCalendarTaskReminderInteractor(
    internal val calendarTaskRepository: CalendarTaskRepository,
) : Interactor<CreateCalendarTaskReminderInteractor.Argument, Single<Unit>> {

    override fun execute(argument: Argument): Single<Unit> {
        return calendarTaskRepository.createCalendarTaskReminder(
            id = argument.id,
            date = argument.date,
            channels = argument.channels,
        )
    }

    /**
     * The reminder's date and its channels, for the task with this id.
     */
    class Argument(
        val id: CalendarTaskId,
        val date: Date,
        val channels: List<CalendarTaskChannel>,
    )
}
