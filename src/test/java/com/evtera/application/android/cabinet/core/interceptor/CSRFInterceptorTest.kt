/*
 * Checks that CSRFInterceptor makes state-changing requests acceptable to the server. Two APIs
 * share one cookie jar, and only one of them has the interceptor. After a login through the
 * intercepted client, a logout without the interceptor is refused with 419, and the same logout
 * through it succeeds.
 */
package com.evtera.application.android.cabinet.core.interceptor

import org.robolectric.RuntimeEnvironment
import com.evtera.application.android.cabinet.core.SharedPreferencesCookieJar
import com.evtera.application.android.cabinet.persistence.api.AuthenticationNewApi
import com.evtera.application.android.cabinet.persistence.api.request.LoginRequest
import com.evtera.stubs.server.StubServer
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@RunWith(RobolectricTestRunner::class)
class CSRFInterceptorTest {

    /**
     * Each test instance starts its own server, which stop() shuts down after the test.
     */
    private val server = StubServer.start()

    @After
    fun stop() = server.stop()

    private fun api(client: OkHttpClient): AuthenticationNewApi = Retrofit.Builder()
        .baseUrl(server.apiUrl)
        .client(client)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(AuthenticationNewApi::class.java)

    @Test
    fun postCarriesTheSessionToken() {
        val plain = OkHttpClient.Builder()
            .cookieJar(SharedPreferencesCookieJar(RuntimeEnvironment.getApplication()))
            .build()
        val withoutToken = api(plain)
        // The interceptor is given the API built without it, so any call it makes through that API
        // skips the interceptor.
        val withToken = api(plain.newBuilder().addInterceptor(CSRFInterceptor(withoutToken)).build())

        withToken.login(LoginRequest("client", "client123")).blockingAwait()

        // Both clients use the same jar, so this request carries the same session cookies; the
        // only difference is the interceptor.
        val refused = runCatching { withoutToken.logout().blockingAwait() }.exceptionOrNull()
        assertEquals(419, (refused as HttpException).code())
        // The refusal did not end the session, since the logout through the interceptor still
        // succeeds.
        withToken.logout().blockingAwait()
    }
}
