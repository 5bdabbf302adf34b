/*
 * Supplies the activity's support FragmentManager to a Kodein no-argument provider, reading it
 * from the activity on each call. ActivityModule registers it as a provider binding.
 */
package com.evtera.application.android.cabinet.di

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import org.kodein.di.bindings.NoArgBindingDI

internal class SupportFragmentManagerProvider(private val activity: AppCompatActivity) : (NoArgBindingDI<*>) -> FragmentManager {

    override fun invoke(di: NoArgBindingDI<*>): FragmentManager = activity.supportFragmentManager
}
