/*
 * Registers analytics and crash-reporting bindings in a Kodein module named "Analytics": one
 * FirebaseAnalytics client, an AnalyticsService factory that wraps that client, and one
 * FirebaseCrashlytics instance.
 */
package com.evtera.application.android.cabinet.di

import android.content.Context
import com.evtera.application.android.cabinet.core.services.analytics.AnalyticsService
import com.evtera.application.android.cabinet.core.services.analytics.FirebaseAnalyticsService
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.bindSingleton
import org.kodein.di.instance
import org.kodein.di.provider

object AnalyticsModule {
    val module: DI.Module = DI.Module(name = "Analytics") {
        // Нативный клиент Firebase Analytics (требует Context)
        bindSingleton<FirebaseAnalytics> {
            // Context is not bound here, so the container importing this module must supply it, or
            // resolution fails when the client is first requested.
            FirebaseAnalytics.getInstance(instance<Context>())
        }

        // Новый FirebaseAnalyticsService при каждом запросе AnalyticsService
        bind<AnalyticsService>() with provider {
            // instance() resolves by the constructor's parameter type, so each new service wraps
            // the same singleton FirebaseAnalytics client.
            FirebaseAnalyticsService(instance())
        }

        // Crashlytics синглтон
        bindSingleton<FirebaseCrashlytics> {
            // Needs no Context, unlike the analytics client above.
            FirebaseCrashlytics.getInstance()
        }
    }
}
