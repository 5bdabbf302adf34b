/*
 * Declares the Retrofit Kodein module and builds Retrofit instances on a given client and base
 * URL, using RxJava 3 adapters and kotlinx JSON.
 */
package com.evtera.application.android.cabinet.di.api

import kotlinx.serialization.json.Json
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.kodein.di.DI
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory

val retrofitModule = DI.Module("RetrofitModule") {
    RetrofitModuleLambda0(0).invoke(this)
}

object RetrofitModule {

    enum class RetrofitType {
        /**
         * Built on the client without the CSRF interceptor.
         */
        INTERCEPTOR
    }

    /**
     * Retrofit rejects a base URL whose path does not end in a slash, so url must end with '/'.
     */
    fun createRetrofit(client: OkHttpClient, url: HttpUrl, json: Json): Retrofit =
        Retrofit.Builder()
            .baseUrl(url)
            .client(client)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
}
