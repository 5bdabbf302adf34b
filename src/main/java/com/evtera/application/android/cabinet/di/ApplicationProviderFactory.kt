/*
 * Turns Context sub-type requests from ApplicationModule's SubTypes binding into providers that
 * always return the same held Application.
 */
package com.evtera.application.android.cabinet.di

import android.app.Application
import android.content.Context
import org.kodein.di.DI
import org.kodein.di.bindings.DIBinding
import org.kodein.di.bindings.Provider
import org.kodein.type.TypeToken
import org.kodein.type.generic
import org.kodein.type.jvmType

// Resolves requested Context sub-types to the application itself.
internal class ApplicationProviderFactory(private val builder: DI.Builder, private val application: Application) : (TypeToken<out Context>) -> DIBinding<Any, Unit, out Context> {

    /**
     * Only the exact classes Context and Application match, and both declare Application as the
     * created type. A request for Activity, or for any other Context sub-type, throws
     * NoSuchElementException.
     */
    override fun invoke(type: TypeToken<out Context>): DIBinding<Any, Unit, out Context> = when (type.jvmType) {
        Context::class.java -> Provider(builder.contextType, generic<Application>()) { application }
        else -> when (type.jvmType) {
            Application::class.java -> Provider(builder.contextType, generic<Application>()) { application }
            else -> throw NoSuchElementException()
        }
    }
}
