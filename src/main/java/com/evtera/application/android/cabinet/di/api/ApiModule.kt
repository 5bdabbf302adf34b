package com.evtera.application.android.cabinet.di.api

import org.kodein.di.DI

object ApiModule {

    val module = DI.Module("ApiModule", init = ApiModuleBindings)

    enum class ApiType {
        /**
         * Built on the client without the CSRF interceptor, for the interceptor's own calls.
         */
        INTERCEPTOR
    }
}
