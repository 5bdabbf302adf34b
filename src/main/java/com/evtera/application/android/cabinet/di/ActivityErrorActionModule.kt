/*
 * Kodein module that binds ErrorAction to an ActivityErrorAction wrapping the Activity resolved
 * from the container; the provider builds a fresh instance on every lookup.
 */
package com.evtera.application.android.cabinet.di

import android.app.Activity
import com.evtera.application.android.cabinet.core.errorHandler.ActivityErrorAction
import com.evtera.application.android.cabinet.core.errorHandler.ErrorAction
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

object ActivityErrorActionModule {
    val module = DI.Module("ActivityErrorActionModule") {
        bind<ErrorAction>() with provider { ActivityErrorAction(instance<Activity>()) }
    }
}
