/*
 * Captures the OkHttp Interceptor type as a Kodein type reference.
 */
package com.evtera.application.android.cabinet.di.api

import okhttp3.Interceptor
import org.kodein.type.TypeReference

class LoggingInterceptorInstanceTypeToken : TypeReference<Interceptor>()
