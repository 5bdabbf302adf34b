/*
 * Changes the reminder of an existing calendar task by passing its id, new date and channel list
 * to CalendarTaskRepository.updateCalendarTaskReminder and returning the Single<Unit> it produces.
 */
package com.evtera.application.cabinet.domain.useCase.calendar

import java.util.Date
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskChannel
import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarTaskId
import com.evtera.application.cabinet.domain.repository.CalendarTaskRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single

class UpdateCalendarTaskReminderInteractor(
    val calendarTaskRepository: CalendarTaskRepository
) : Interactor<UpdateCalendarTaskReminderInteractor.Argument, Single<Unit>> {

    /**
     * No validation happens at this level, so a past date or an empty channel list is handed to
     * the repository exactly as given.
     */
    override fun execute(argument: Argument) =
            calendarTaskRepository.updateCalendarTaskReminder(
                    id = argument.id,
                    date = argument.date,
                    channels = argument.channels,
            )

    /**
     * The same fields as reminder creation. All three are forwarded unchanged.
     */
    data class Argument(
            val id: CalendarTaskId,
            val date: Date,
            val channels: List<CalendarTaskChannel>,
    )
}
