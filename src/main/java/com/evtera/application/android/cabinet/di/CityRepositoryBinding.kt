package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.core.repository.AndroidCityRepository

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

// Singleton factory: resolves the general info API from the DI container.
class CityRepositoryBinding : (NoArgBindingDI<Any>) -> AndroidCityRepository {
    override fun invoke(scope: NoArgBindingDI<Any>): AndroidCityRepository {
        // The constructor's parameter type drives the lookup, so changing that type requires a
        // matching binding in the container.
        return AndroidCityRepository(scope.directDI.instance())
    }
}
