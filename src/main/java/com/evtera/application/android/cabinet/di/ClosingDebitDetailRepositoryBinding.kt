/*
 * Supplies Kodein with an AndroidClosingDebitDetailRepository; the class is a function from the
 * binding scope to the repository, which Kodein runs when this binding must build one.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.debt.AndroidClosingDebitDetailRepository

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

// Singleton factory: resolves each constructor dependency from the DI container in order.
class ClosingDebitDetailRepositoryBinding : (NoArgBindingDI<Any>) -> AndroidClosingDebitDetailRepository {
    override fun invoke(scope: NoArgBindingDI<Any>): AndroidClosingDebitDetailRepository {
        // These are eleven untagged instance() calls, each typed by its parameter; adding or
        // removing a constructor parameter means changing this list to match.
        return AndroidClosingDebitDetailRepository(
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance(),
        )
    }
}
