/*
 * Maps Context sub-types requested through FragmentModule's SubTypes binding to providers that
 * read from the fragment at resolution time. Lookups made while the fragment is detached therefore
 * throw IllegalStateException instead of returning a held value.
 */
package com.evtera.application.android.cabinet.di

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.kodein.di.DI
import org.kodein.di.bindings.DIBinding
import org.kodein.di.bindings.Provider
import org.kodein.type.TypeToken
import org.kodein.type.generic
import org.kodein.type.jvmType

// Resolves requested Context sub-types to the fragment's context or hosting activity.
internal class FragmentProviderFactory(private val builder: DI.Builder, private val fragment: Fragment) : (TypeToken<out Context>) -> DIBinding<Any, Unit, out Context> {

    /**
     * Only the exact classes Context and AppCompatActivity match. Activity or FragmentActivity
     * requests throw NoSuchElementException. The AppCompatActivity branch returns
     * requireActivity() but declares FragmentActivity as its created type.
     */
    override fun invoke(type: TypeToken<out Context>): DIBinding<Any, Unit, out Context> = when (type.jvmType) {
        Context::class.java -> Provider(builder.contextType, generic<Context>()) { fragment.requireContext() }
        AppCompatActivity::class.java -> Provider(builder.contextType, generic<FragmentActivity>()) { fragment.requireActivity() }
        else -> throw NoSuchElementException()
    }
}
