/*
 * Contract for sending a new-offer request that takes no arguments and returns no value.
 */
package com.evtera.application.cabinet.domain.repository

import io.reactivex.rxjava3.core.Completable

interface AddNewOfferRepository {
    fun addNewOfferRequest(): Completable
}
