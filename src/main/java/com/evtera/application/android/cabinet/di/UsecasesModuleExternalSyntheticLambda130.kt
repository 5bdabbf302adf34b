/*
 * Builds a CreateCalendarTaskReminderInteractor from the CalendarTaskRepository that the passed-in
 * DirectDI resolves when invoke is called.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.CalendarTaskRepository
import com.evtera.application.cabinet.domain.useCase.calendar.CreateCalendarTaskReminderInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UsecasesModuleExternalSyntheticLambda130 : Function1<DirectDI, Any> {
    @Suppress("UNCHECKED_CAST")
    public override operator fun invoke(aware: DirectDI): Any {
        // Each call returns a new interactor. The null tag restricts the lookup to the untagged
        // CalendarTaskRepository binding.
        return CreateCalendarTaskReminderInteractor(
            aware.directDI.Instance(
                generic<CalendarTaskRepository>(),
                null
            )
        )
    }
}
