/*
 * Implements AddNewOfferRepository and holds a GeneralInfoApi given at construction.
 */
package com.evtera.application.android.cabinet.core.repository

import com.evtera.application.android.cabinet.persistence.api.GeneralInfoApi
import com.evtera.application.cabinet.domain.repository.AddNewOfferRepository
import io.reactivex.rxjava3.core.Completable

class AndroidAddNewOfferRepository(
    val generalInfoApi: GeneralInfoApi,
): AddNewOfferRepository {
    override fun addNewOfferRequest(): Completable {
        TODO("Not yet implemented")
    }

}
