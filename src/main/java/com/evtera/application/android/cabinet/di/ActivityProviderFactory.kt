/*
 * Turns each Context sub-type that Kodein asks for under ActivityModule's SubTypes binding into a
 * provider that returns the one held activity, tagged with the builder's context type.
 */
package com.evtera.application.android.cabinet.di

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import org.kodein.di.DI
import org.kodein.di.bindings.DIBinding
import org.kodein.di.bindings.Provider
import org.kodein.type.TypeToken
import org.kodein.type.generic
import org.kodein.type.jvmType

// Resolves requested Context sub-types to the activity itself.
internal class ActivityProviderFactory(private val builder: DI.Builder, private val activity: AppCompatActivity) : (TypeToken<out Context>) -> DIBinding<Any, Unit, out Context> {

    /**
     * Matching is on the exact JVM class. Context, Activity, FragmentActivity and
     * AppCompatActivity succeed, and each declares AppCompatActivity as the created type. A
     * request for a subclass of AppCompatActivity, or for Application, throws
     * NoSuchElementException.
     */
    override fun invoke(type: TypeToken<out Context>): DIBinding<Any, Unit, out Context> = when (type.jvmType) {
        Context::class.java -> Provider(builder.contextType, generic<AppCompatActivity>()) { activity }
        else -> when (type.jvmType) {
            Activity::class.java -> Provider(builder.contextType, generic<AppCompatActivity>()) { activity }
            FragmentActivity::class.java -> Provider(builder.contextType, generic<AppCompatActivity>()) { activity }
            AppCompatActivity::class.java -> Provider(builder.contextType, generic<AppCompatActivity>()) { activity }
            else -> throw NoSuchElementException()
        }
    }
}
