/*
 * Supplies Kodein with an AndroidClosingDocsRepository by being a function from the binding scope
 * to the repository.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.debt.AndroidClosingDocsRepository

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

// Singleton factory: resolves each constructor dependency from the DI container in order.
class ClosingDocsRepositoryBinding : (NoArgBindingDI<Any>) -> AndroidClosingDocsRepository {
    override fun invoke(scope: NoArgBindingDI<Any>): AndroidClosingDocsRepository {
        // These are five untagged instance() calls, each typed by its constructor parameter; a
        // type with no binding fails when this runs.
        return AndroidClosingDocsRepository(
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance()
        )
    }
}
