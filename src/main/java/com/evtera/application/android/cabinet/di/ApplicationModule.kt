/*
 * Registers a Kodein Context binding whose sub-type requests ApplicationProviderFactory resolves
 * to the held Application. Unlike the activity and fragment modules, it does not mark the binding
 * as overriding.
 */
package com.evtera.application.android.cabinet.di

import android.app.Application
import android.content.Context
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindings.SubTypes
import org.kodein.type.generic

internal class ApplicationModule(private val application: Application) : (DI.Builder) -> Unit {

    override fun invoke(builder: DI.Builder) {
        builder.apply {
            bind<Context>() with SubTypes(generic<Any>(), generic<Unit>(), generic<Context>(), ApplicationProviderFactory(this, application))
        }
    }
}
