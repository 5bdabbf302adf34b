/*
 * Creates an AndroidNotificationSuspensionRepository inside a no-argument Kodein binding. Its two
 * arguments are resolved from the container by the types of the constructor parameters.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.debt.AndroidNotificationSuspensionRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

class AndroidNotificationSuspensionRepositoryBinding : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(binding: NoArgBindingDI<Any>) = with(binding) { AndroidNotificationSuspensionRepository(instance(), instance()) }
}
