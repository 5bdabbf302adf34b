/*
 * Builds a GetCalendarTaskListChangesInteractor each time invoke runs. Its only constructor
 * argument is the CalendarTaskRepository resolved from the DirectDI that is passed in.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.CalendarTaskRepository
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarTaskListChangesInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UsecasesModuleExternalSyntheticLambda124 : Function1<DirectDI, Any> {
    /**
     * The result is typed only as Any, so the caller must cast it back to the interactor type.
     */
    @Suppress("UNCHECKED_CAST")
    public override operator fun invoke(aware: DirectDI): Any {
        // A new interactor is constructed on every call, and the repository lookup passes a null
        // tag, so only an untagged binding can satisfy it.
        return GetCalendarTaskListChangesInteractor(
            aware.directDI.Instance(
                generic<CalendarTaskRepository>(),
                null
            )
        )
    }
}
