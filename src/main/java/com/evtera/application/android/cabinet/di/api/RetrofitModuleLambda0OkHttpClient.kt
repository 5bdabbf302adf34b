package com.evtera.application.android.cabinet.di.api

import okhttp3.OkHttpClient
import org.kodein.type.TypeReference

/**
 * Type token RetrofitModuleLambda1 uses to resolve the untagged OkHttpClient.
 */
class RetrofitModuleLambda0OkHttpClient : TypeReference<OkHttpClient>()
