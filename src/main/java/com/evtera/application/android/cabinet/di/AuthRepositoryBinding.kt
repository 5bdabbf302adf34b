package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.AndroidAuthRepository

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

// Singleton factory: resolves the Android context from the DI container.
class AuthRepositoryBinding : (NoArgBindingDI<Any>) -> AndroidAuthRepository {
    override fun invoke(scope: NoArgBindingDI<Any>): AndroidAuthRepository {
        // The single dependency is resolved through directDI, so it is looked up at once rather
        // than lazily.
        return AndroidAuthRepository(
            scope.directDI.instance()
        )
    }
}
