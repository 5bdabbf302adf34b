/*
 * Registers fragment-scoped Kodein bindings. The fragment itself is bound as a singleton. Context
 * requests override earlier Context bindings and are resolved by FragmentProviderFactory. A
 * provider of the fragment's child FragmentManager is registered with overrides set to true.
 */
package com.evtera.application.android.cabinet.di

import android.content.Context
import androidx.fragment.app.Fragment
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindings.SubTypes
import org.kodein.di.provider
import org.kodein.di.singleton
import org.kodein.type.generic

internal class FragmentModule(private val fragment: Fragment) : (DI.Builder) -> Unit {

    override fun invoke(builder: DI.Builder) {
        builder.apply {
            bind<Fragment>() with singleton { FragmentInstanceProvider(fragment).invoke(this) }
            bind<Context>(overrides = true) with SubTypes(generic<Any>(), generic<Unit>(), generic<Context>(), FragmentProviderFactory(this, fragment))
            Bind(null, true, provider(
                ChildFragmentManagerProvider(fragment)
            ))
        }
    }
}
