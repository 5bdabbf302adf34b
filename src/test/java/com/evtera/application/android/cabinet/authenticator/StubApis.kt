package com.evtera.application.android.cabinet.authenticator

import android.content.Context
import android.os.Looper
import com.evtera.application.android.cabinet.core.SharedPreferencesCookieJar
import com.evtera.application.android.cabinet.core.interceptor.CSRFInterceptor
import com.evtera.application.android.cabinet.persistence.api.AuthenticationNewApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** The app's APIs against [url], with its cookie jar and CSRF interceptor. */
class StubApis(context: Context, private val url: String) {
    private val json = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }
    private val plain = OkHttpClient.Builder().cookieJar(SharedPreferencesCookieJar(context)).build()
    private val client = plain.newBuilder()
        .addInterceptor(CSRFInterceptor(retrofit(plain).create(AuthenticationNewApi::class.java))).build()

    private fun retrofit(client: OkHttpClient) = Retrofit.Builder().baseUrl(url).client(client)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType())).build()

    fun <T> create(api: Class<T>): T = retrofit(client).create(api)
}

/** Runs the main looper until [done] holds: the calls answer on OkHttp's threads. */
fun awaitMain(done: () -> Boolean) {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(50)
    }
}
