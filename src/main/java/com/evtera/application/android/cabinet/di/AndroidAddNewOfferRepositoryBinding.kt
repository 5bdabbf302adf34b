/*
 * Creates an AndroidAddNewOfferRepository inside a no-argument Kodein binding. Its single argument
 * is resolved from the container by parameter type.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.AndroidAddNewOfferRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

class AndroidAddNewOfferRepositoryBinding : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(binding: NoArgBindingDI<Any>) = with(binding) { AndroidAddNewOfferRepository(instance()) }
}
