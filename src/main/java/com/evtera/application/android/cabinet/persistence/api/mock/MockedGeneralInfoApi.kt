/*
 * Serves general-info calls from in-memory data. The city list is built from MockedObjects.cities
 * through the singleTask helper, and offer requests are accepted without being kept.
 */
package com.evtera.application.android.cabinet.persistence.api.mock

import com.evtera.application.android.cabinet.persistence.api.GeneralInfoApi
import com.evtera.application.android.cabinet.persistence.api.enums.OfferType
import com.evtera.application.android.cabinet.persistence.api.request.OfferRequest
import com.evtera.application.android.cabinet.persistence.api.response.CityResponse

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class MockedGeneralInfoApi : GeneralInfoApi, Mock {

    @Suppress("SpellCheckingInspection")
    override fun getCity(): Single<CityResponse> = singleTask { CityResponse(MockedObjects.cities) }

    /**
     * Ignores offerType and offer_request and completes on subscription, so callers never see an
     * error from this call.
     */
    override fun addNewOfferRequest(offerType: OfferType, offer_request: OfferRequest): Completable =
        Completable.complete()
}
