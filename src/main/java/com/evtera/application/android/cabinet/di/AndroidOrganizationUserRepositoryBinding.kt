package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.AndroidOrganizationUserRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

class AndroidOrganizationUserRepositoryBinding : (NoArgBindingDI<Any>) -> Any {
    /**
     * Three untagged lookups: each parameter type needs an untagged binding, or resolution fails.
     */
    override fun invoke(_receiver: NoArgBindingDI<Any>) = with(_receiver) { AndroidOrganizationUserRepository(instance(), instance(), instance()) }
}
