/*
 * Supplies Kodein with an AndroidClosingDebitDocsRepository by being a function from the binding
 * scope to the repository.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.debt.AndroidClosingDebitDocsRepository

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

// Singleton factory: resolves each constructor dependency from the DI container in order.
class ClosingDebitDocsRepositoryBinding : (NoArgBindingDI<Any>) -> AndroidClosingDebitDocsRepository {
    override fun invoke(scope: NoArgBindingDI<Any>): AndroidClosingDebitDocsRepository {
        // Each of the four instance() calls is resolved by its parameter's type, with no tag.
        return AndroidClosingDebitDocsRepository(
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance()
        )
    }
}
