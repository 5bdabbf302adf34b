/*
 * Fetches the list of calendar channels from the repository, returning its Single unchanged.
 */
package com.evtera.application.cabinet.domain.useCase.calendar

import com.evtera.application.cabinet.domain.model.core.calendar.task.CalendarChannel
import com.evtera.application.cabinet.domain.repository.CalendarTaskRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Single

class GetCalendarChannelListInteractor(
    private val calendarTaskRepository: CalendarTaskRepository,
) : Interactor<Unit, Single<List<CalendarChannel>>> {

    /**
     * The Unit argument is ignored, so every caller makes the same call, with no organization or
     * other input.
     */
    override fun execute(argument: Unit): Single<List<CalendarChannel>> {
        return calendarTaskRepository.getCalendarChannelList()
    }


}
