/*
 * Constructs an UpdateCalendarTaskReminderInteractor on demand, handing it the
 * CalendarTaskRepository resolved from the DirectDI passed to invoke.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.CalendarTaskRepository
import com.evtera.application.cabinet.domain.useCase.calendar.UpdateCalendarTaskReminderInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UsecasesModuleExternalSyntheticLambda129 : Function1<DirectDI, Any> {
    @Suppress("UNCHECKED_CAST")
    public override operator fun invoke(aware: DirectDI): Any {
        // The null second argument asks for the untagged binding, and the returned object is a new
        // interactor on every call.
        return UpdateCalendarTaskReminderInteractor(
            aware.directDI.Instance(
                generic<CalendarTaskRepository>(),
                null
            )
        )
    }
}
