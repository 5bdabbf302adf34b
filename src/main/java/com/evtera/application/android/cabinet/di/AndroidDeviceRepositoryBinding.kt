/*
 * Creates an AndroidDeviceRepository inside a no-argument Kodein binding. Its single argument is
 * resolved from the container by parameter type.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.AndroidDeviceRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

class AndroidDeviceRepositoryBinding : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(binding: NoArgBindingDI<Any>) = with(binding) { AndroidDeviceRepository(instance()) }
}
