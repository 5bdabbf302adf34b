package com.evtera.application.android.cabinet.di.api

import okhttp3.OkHttpClient
import org.kodein.type.TypeReference

/**
 * Type token RetrofitModuleLambda2 uses to resolve the INTERCEPTOR OkHttpClient.
 */
class RetrofitModuleLambda1OkHttpClient : TypeReference<OkHttpClient>()
