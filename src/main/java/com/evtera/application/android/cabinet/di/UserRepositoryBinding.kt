/*
 * Builds an AndroidUserRepository around the UserApi resolved from a Kodein binding context. The
 * Any argument must be a NoArgBindingDI, or the cast throws.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.AndroidUserRepository
import com.evtera.application.android.cabinet.persistence.api.UserApi
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

class UserRepositoryBinding : Function1<Any, Any> {
    override fun invoke(binding: Any): Any {
        binding as NoArgBindingDI<*>
        return AndroidUserRepository(binding.instance<UserApi>())
    }
}
