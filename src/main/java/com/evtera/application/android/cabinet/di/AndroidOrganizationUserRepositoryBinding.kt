/*
 * Creates an AndroidOrganizationUserRepository inside a no-argument Kodein binding. All three
 * arguments are looked up in the container by their inferred types.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.AndroidOrganizationUserRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

class AndroidOrganizationUserRepositoryBinding : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(binding: NoArgBindingDI<Any>) = with(binding) { AndroidOrganizationUserRepository(instance(), instance(), instance()) }
}
