/*
 * Declares the Retrofit calls for the user's account: fetching the profile and updating single
 * fields, changing or restoring the password, push settings and feedback. Calls returning
 * Completable report only success or failure, while field updates return the updated user.
 */
package com.evtera.application.android.cabinet.persistence.api

import com.evtera.application.android.cabinet.persistence.api.enums.PushType
import com.evtera.application.android.cabinet.persistence.api.enums.UserFieldsChange
import com.evtera.application.android.cabinet.persistence.api.request.UpdateRestoreUserPasswordRequest
import com.evtera.application.android.cabinet.persistence.api.request.UpdateUserPasswordRequest
import com.evtera.application.android.cabinet.persistence.api.request.UserEmailRequest
import com.evtera.application.android.cabinet.persistence.api.response.User

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApi {
    @GET("user")
    fun getUserInfo(): Single<User>

    @PUT("change-password")
    fun updatePassword(@Body passwords: UpdateUserPasswordRequest): Completable

    @PUT("change-password-with-code")
    fun updateRestoreUserPassword(@Body passwords: UpdateRestoreUserPasswordRequest): Completable

    /**
     * The field to change is a path segment taken from the enum's string form, and the new value
     * goes in the data query parameter rather than in a body.
     */
    @PUT("user/{field}")
    fun updateUserInfo(
        @Path("field") field: UserFieldsChange,
        @Query("data") data: String
    ): Single<User>

    /**
     * data is sent as true or false in the query string.
     */
    @PUT("user/push/{pushType}")
    fun setPushSettings(
        @Path("pushType") push: PushType,
        @Query("data") data: Boolean,
    ): Completable

    /**
     * The feedback text is sent in the URL query string rather than a body, so it is
     * percent-encoded.
     */
    @POST("feedback")
    fun postFeedback(
        @Query("text") text: String
    ): Completable

    @POST("restore-password")
    fun restorePassword(@Body email: UserEmailRequest): Completable
}
