/*
 * Creates a GetCalendarAllDataSyncInteractor for the container, supplying the
 * CalendarTaskRepository that the same DirectDI resolves at the time of the call.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.CalendarTaskRepository
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarAllDataSyncInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UsecasesModuleExternalSyntheticLambda126 : Function1<DirectDI, Any> {
    @Suppress("UNCHECKED_CAST")
    public override operator fun invoke(aware: DirectDI): Any {
        // Each call builds a fresh interactor, and the untagged lookup means a
        // CalendarTaskRepository bound only under a tag will not be found.
        return GetCalendarAllDataSyncInteractor(
            aware.directDI.Instance(
                generic<CalendarTaskRepository>(),
                null
            )
        )
    }
}
