/*
 * Adds a CSRF token header to every OkHttp request that is not a GET, fetching the token through
 * the API on the calling thread before the request continues down the chain.
 */
package com.evtera.application.android.cabinet.core.interceptor

import android.annotation.SuppressLint
import android.util.Log
import com.evtera.application.android.cabinet.persistence.api.AuthenticationNewApi
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class CSRFInterceptor(
    val authenticationNewApi: AuthenticationNewApi
):Interceptor {

    @SuppressLint("CheckResult")
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var newRequest: Request = chain.request()
        // Only the method string is checked, so HEAD, OPTIONS and all other non-GET methods also
        // trigger a token fetch.
        if (chain.request().method != "GET") {
            try {
                // blockingGet holds the network thread until the token call finishes.
                newRequest = newRequest.newBuilder()
                    .header("X-CSRF-Token", authenticationNewApi.getCSRFToken().blockingGet().token)
                    .build()
            } catch (e: Exception) {
                // On any failure the request proceeds without the header.
                Log.e("CSRFInterceptor", "error $e")
            }
        }
        return chain.proceed(newRequest)
    }

}
