package com.evtera.application.android.cabinet.di.api

import org.kodein.di.DI

val httpClientModule = DI.Module("HttpClientModule", init = HttpClientModuleBlock())

object HttpClientModule {

    enum class HttpClientType {
        /**
         * The client without the CSRF interceptor.
         */
        INTERCEPTOR
    }
}
