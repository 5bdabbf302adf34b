/*
 * Kodein binding body that builds an AndroidBalanceRepository from the single dependency the
 * container resolves for its constructor.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.AndroidBalanceRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

class AndroidBalanceRepositoryBinding : (NoArgBindingDI<Any>) -> Any {
    override fun invoke(binding: NoArgBindingDI<Any>) = with(binding) { AndroidBalanceRepository(instance()) }
}
