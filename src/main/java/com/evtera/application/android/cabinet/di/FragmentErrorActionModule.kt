/*
 * Supplies an ErrorAction tied to the current fragment. It replaces an ErrorAction bound earlier
 * in the container, and each lookup builds a new FragmentErrorAction around the untagged Fragment.
 */
package com.evtera.application.android.cabinet.di

import androidx.fragment.app.Fragment
import com.evtera.application.android.cabinet.core.errorHandler.ErrorAction
import com.evtera.application.android.cabinet.core.errorHandler.FragmentErrorAction
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

object FragmentErrorActionModule {
    val module = DI.Module("FragmentErrorActionModule") {
        bind<ErrorAction>(overrides = true) with provider { FragmentErrorAction(instance<Fragment>()) }
    }
}
