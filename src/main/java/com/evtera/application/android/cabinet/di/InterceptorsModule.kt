/*
 * Registers three OkHttp Interceptor providers in a Kodein module, told apart by InterceptorType
 * tags, so an HTTP client setup can fetch each one by tag. Only the CSRF interceptor depends on
 * another binding, the AuthenticationNewApi tagged ApiModule.ApiType.INTERCEPTOR; the two logging
 * interceptors need nothing else.
 */
package com.evtera.application.android.cabinet.di

import android.util.Log
import com.evtera.application.android.cabinet.core.interceptor.CSRFInterceptor
import com.evtera.application.android.cabinet.di.api.ApiModule
import com.evtera.application.android.cabinet.persistence.api.AuthenticationNewApi
import com.ihsanbal.logging.Level
import com.ihsanbal.logging.LoggingInterceptor
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

/**
 * Модуль Di для интерцепторов
 */
object InterceptorsModule {

    val module = DI.Module(name = "InterceptorsModule") {

        // A provider binding, so every retrieval creates a new interceptor.
        bind<Interceptor>(tag = InterceptorType.CSRF_TOKEN) with provider {
            CSRFInterceptor(instance<AuthenticationNewApi>(ApiModule.ApiType.INTERCEPTOR))
        }

        bind<Interceptor>(tag = InterceptorType.HTTP_INTERCEPTOR_LOGGING) with provider {
            HttpLoggingInterceptor().apply {
                // BODY logs headers and full bodies of requests and responses.
                level = HttpLoggingInterceptor.Level.BODY
            }
        }

        bind<Interceptor>(tag = InterceptorType.IHSANBAL_INTERCEPTOR_LOGGING) with provider {
            LoggingInterceptor.Builder().apply {
                // BASIC level, written to the Android log at VERBOSE priority.
                setLevel(Level.BASIC)
                log(Log.VERBOSE)
            }.build()
        }

    }

    /**
     * Тип интерцепторов
     */
    enum class InterceptorType {

        /**
         * Each constant serves only as a binding tag; the lookup tag must match the one used at
         * binding.
         */
        CSRF_TOKEN,

        HTTP_INTERCEPTOR_LOGGING,

        IHSANBAL_INTERCEPTOR_LOGGING

    }

}
