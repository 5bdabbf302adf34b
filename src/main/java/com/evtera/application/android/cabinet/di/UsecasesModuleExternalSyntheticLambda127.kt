/*
 * Produces a GetCalendarAllDataChangesInteractor whenever invoke is called, with the
 * CalendarTaskRepository taken from the supplied DirectDI as its sole dependency.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.CalendarTaskRepository
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarAllDataChangesInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UsecasesModuleExternalSyntheticLambda127 : Function1<DirectDI, Any> {
    @Suppress("UNCHECKED_CAST")
    public override operator fun invoke(aware: DirectDI): Any {
        // The repository is requested by its generic type token with a null tag, so resolution
        // fails here if no untagged binding exists.
        return GetCalendarAllDataChangesInteractor(
            aware.directDI.Instance(
                generic<CalendarTaskRepository>(),
                null
            )
        )
    }
}
