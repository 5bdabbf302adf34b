/*
 * Registers activity-scoped Kodein bindings. Context requests override earlier Context bindings
 * and go through ActivityProviderFactory to the held activity. A provider supplies the activity's
 * support FragmentManager.
 */
package com.evtera.application.android.cabinet.di

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindings.SubTypes
import org.kodein.di.provider
import org.kodein.type.generic

internal class ActivityModule(private val activity: AppCompatActivity) : (DI.Builder) -> Unit {

    override fun invoke(builder: DI.Builder) {
        builder.apply {

            bind<Context>(overrides = true) with SubTypes(generic<Any>(), generic<Unit>(), generic<Context>(), ActivityProviderFactory(this, activity))
            Bind(null, null, provider(SupportFragmentManagerProvider(activity)))
        }
    }
}
