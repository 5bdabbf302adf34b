/*
 * Declares two Retrofit calls: fetching the city list, and posting an offer request where the
 * offer type fills the path segment through its string form and the Completable ignores any reply
 * body.
 */
package com.evtera.application.android.cabinet.persistence.api

import com.evtera.application.android.cabinet.persistence.api.enums.OfferType
import com.evtera.application.android.cabinet.persistence.api.request.OfferRequest
import com.evtera.application.android.cabinet.persistence.api.response.CityResponse

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface GeneralInfoApi {
    @GET("info/cities")
    fun getCity(): Single<CityResponse>

    @POST("offer/request/{id}")
    fun addNewOfferRequest(
        @Path("id") offerType: OfferType,
        @Body offer_request: OfferRequest
    ): Completable
}
