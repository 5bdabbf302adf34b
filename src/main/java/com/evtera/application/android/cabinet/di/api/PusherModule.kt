/*
 * Gives the DI container one shared Pusher client, built by createPusher.
 */
package com.evtera.application.android.cabinet.di.api

import com.pusher.client.Pusher
import org.kodein.di.DI
import org.kodein.di.bindSingleton

object PusherModule {
    val module: DI.Module
        get() = DI.Module("PusherModule", false) {
            // Built lazily on first request, then reused for every later lookup.
            bindSingleton<Pusher> { createPusher() }
        }
}
