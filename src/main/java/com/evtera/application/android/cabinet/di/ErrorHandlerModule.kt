package com.evtera.application.android.cabinet.di

import org.kodein.di.DI

object ErrorHandlerModule {

    val module = DI.Module("ErrorHandlerModule", init = ErrorHandlerModuleBinder())

    /**
     * Tags of the ErrorHandler bindings; ALL chains the other three.
     */
    enum class ErrorHandlerType {
        CONTENT_RESOLVER,
        REQUEST,
        DEFAULT,
        ALL
    }
}
