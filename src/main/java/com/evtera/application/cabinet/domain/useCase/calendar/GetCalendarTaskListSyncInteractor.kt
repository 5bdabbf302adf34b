/*
 * Triggers a sync of the calendar task list for one organization and date by handing both values
 * to CalendarTaskRepository.getCalendarTaskListSync and returning its Single<Unit> as is.
 */
package com.evtera.application.cabinet.domain.useCase.calendar

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.CalendarTaskRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single
import java.util.Date

/**
 * Thin pass-through to the repository. Both arguments are forwarded unchanged.
 */
class GetCalendarTaskListSyncInteractor(
    internal val calendarTaskRepository: CalendarTaskRepository
) : Interactor<GetCalendarTaskListSyncInteractor.Argument, Single<Unit>> {

    /**
     * Nothing here subscribes to the returned Single, so the caller decides when it runs and on
     * which scheduler.
     */
    override fun execute(argument: Argument): Single<Unit> =
            calendarTaskRepository.getCalendarTaskListSync(
                    organizationId = argument.organizationId,
                    date = argument.date,
            )

    data class Argument(
            val organizationId: OrganizationId,
            val date: Date,
    )
}
