/*
 * Declares session endpoints for a CSRF token, login, logout and push-token registration. The
 * Completable calls complete on a 2xx status, ignore the body and fail with an HttpException
 * otherwise.
 */
package com.evtera.application.android.cabinet.persistence.api

import com.evtera.application.android.cabinet.persistence.api.request.LoginRequest
import com.evtera.application.android.cabinet.persistence.api.response.GetCSRFTokenResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthenticationNewApi {
    @GET("csrf-token")
    fun getCSRFToken(): Single<GetCSRFTokenResponse>

    @POST("login")
    fun login(@Body loginRequest: LoginRequest): Completable

    @POST("logout")
    fun logout(): Completable

    /**
     * subscribe and unsubscribe share this path and differ only in POST versus DELETE. The token
     * travels URL-encoded in the query string.
     */
    @POST("push/fcmtoken")
    fun subscribe(
        @Query("fcmToken")
        token: String
    ): Completable

    @DELETE("push/fcmtoken")
    fun unsubscribe(
        @Query("fcmToken")
        token: String
    ): Completable
}
