/*
 * Builds a GetCalendarChannelListInteractor by resolving a CalendarTaskRepository from the given
 * DirectDI and passing it to the constructor.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.CalendarTaskRepository
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarChannelListInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UsecasesModuleExternalSyntheticLambda128 : Function1<DirectDI, Any> {
    @Suppress("UNCHECKED_CAST")
    public override operator fun invoke(aware: DirectDI): Any {
        // A new interactor is made on each invoke. The lookup is untagged, so it depends on a
        // CalendarTaskRepository binding that has no tag.
        return GetCalendarChannelListInteractor(
            aware.directDI.Instance(
                generic<CalendarTaskRepository>(),
                null
            )
        )
    }
}
