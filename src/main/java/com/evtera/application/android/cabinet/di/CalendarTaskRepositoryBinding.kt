/*
 * Supplies Kodein with an AndroidCalendarTaskRepository: the class is a function from the binding
 * scope to the repository, usable as a no-argument provider.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.AndroidCalendarTaskRepository

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

// Singleton factory: resolves each constructor dependency from the DI container in order.
class CalendarTaskRepositoryBinding : (NoArgBindingDI<Any>) -> AndroidCalendarTaskRepository {
    override fun invoke(scope: NoArgBindingDI<Any>): AndroidCalendarTaskRepository {
        // Each untagged instance() call takes its type from the matching constructor parameter, so
        // these eight calls must match the parameter count.
        return AndroidCalendarTaskRepository(
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance()
        )
    }
}
