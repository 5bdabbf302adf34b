/*
 * Requests a sync of all calendar data for one organization and returns the repository's
 * Single<Unit>, whose success carries no data.
 */
package com.evtera.application.cabinet.domain.useCase.calendar

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.CalendarTaskRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Single

class GetCalendarAllDataSyncInteractor(
    private val calendarTaskRepository: CalendarTaskRepository
) : Interactor<GetCalendarAllDataSyncInteractor.Argument, Single<Unit>> {

    override fun execute(argument: Argument): Single<Unit> {
        // The organization id is passed positionally; the Single only signals completion or an
        // error.
        return calendarTaskRepository.getCalendarAllDataSync(argument.organizationId)
    }

    class Argument(
        val organizationId: OrganizationId,
    )
}
