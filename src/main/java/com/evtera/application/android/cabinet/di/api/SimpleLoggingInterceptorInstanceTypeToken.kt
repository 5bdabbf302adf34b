/*
 * Another Kodein type reference that captures the OkHttp Interceptor type.
 */
package com.evtera.application.android.cabinet.di.api

import okhttp3.Interceptor
import org.kodein.type.TypeReference

class SimpleLoggingInterceptorInstanceTypeToken : TypeReference<Interceptor>()
