package com.evtera.application.android.cabinet.di.api

import okhttp3.OkHttpClient
import org.kodein.type.TypeReference

/**
 * Captures the OkHttpClient type as a Kodein type reference.
 */
class InterceptorOkHttpClientSingletonTypeToken : TypeReference<OkHttpClient>()
