/*
 * Creates an AndroidStatementRepository inside a no-argument Kodein binding, pulling every
 * dependency from the container.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.debt.AndroidStatementRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

class AndroidStatementRepositoryBinding : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(binding: NoArgBindingDI<Any>) = with(binding) {
        // Each of the seven arguments is resolved by the type Kotlin infers from its constructor
        // parameter. A missing binding makes resolution fail.
        AndroidStatementRepository(
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance(),
            instance()
        )
    }
}
