/*
 * Supplies a fragment's child FragmentManager to a Kodein no-argument provider, reading it from
 * the fragment on each call.
 */
package com.evtera.application.android.cabinet.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.kodein.di.bindings.NoArgBindingDI

internal class ChildFragmentManagerProvider(private val fragment: Fragment) : (NoArgBindingDI<*>) -> FragmentManager {

    override fun invoke(di: NoArgBindingDI<*>): FragmentManager = fragment.childFragmentManager
}
