/*
 * Supplies Kodein with an AndroidClosingDebitBatchRepository by acting as a function from the
 * binding scope to the repository.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.debt.AndroidClosingDebitBatchRepository

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

// Singleton factory: resolves each constructor dependency from the DI container in order.
class ClosingDebitBatchRepositoryBinding : (NoArgBindingDI<Any>) -> AndroidClosingDebitBatchRepository {
    override fun invoke(scope: NoArgBindingDI<Any>): AndroidClosingDebitBatchRepository {
        // Untagged instance() takes its type from each of the five constructor parameters; a type
        // with no binding makes resolution fail.
        return AndroidClosingDebitBatchRepository(
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance(),
            scope.directDI.instance(),
        )
    }
}
