/*
 * Takes one of two roles, chosen by the classId given at construction. With 0 it builds a
 * GetCalendarTaskListSyncInteractor from the container's CalendarTaskRepository; with any other
 * value it accepts a string and does nothing.
 */
package com.evtera.application.android.cabinet.di

import org.kodein.type.generic
import com.evtera.application.cabinet.domain.repository.CalendarTaskRepository
import com.evtera.application.cabinet.domain.useCase.calendar.GetCalendarTaskListSyncInteractor
import org.kodein.di.DirectDI
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

class UsecasesModuleExternalSyntheticLambda125(val classId: Int) : Function1<Any?, Any> {
    @Suppress("UNCHECKED_CAST")
    public override operator fun invoke(p0: Any?): Any {
        // classId never changes after construction, so an instance always takes the same branch. A
        // 0 instance must receive a DirectDI, and any other instance must receive a String, or the
        // cast throws.
        when (classId) {
            0 -> {
                val aware = p0 as DirectDI
                return GetCalendarTaskListSyncInteractor(
                    aware.directDI.Instance(
                        generic<CalendarTaskRepository>(),
                        null
                    )
                )
            }
            else -> {
                // No-op callback taking a string
                p0 as String
                // Returning Unit keeps the result non-null, as the Any return type requires, while
                // the string itself is discarded.
                return Unit
            }
        }
    }
}
