/*
 * Returns the fragment it was built with to a Kodein no-argument binding and ignores the DI
 * context.
 */
package com.evtera.application.android.cabinet.di

import androidx.fragment.app.Fragment
import org.kodein.di.bindings.NoArgBindingDI

internal class FragmentInstanceProvider(private val fragment: Fragment) : (NoArgBindingDI<*>) -> Fragment {

    override fun invoke(di: NoArgBindingDI<*>): Fragment = fragment
}
