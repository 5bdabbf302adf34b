/*
 * Requests a new offer through AddNewOfferRepository. Argument holds no data and execute ignores
 * it, so callers pass a fresh Argument().
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.repository.AddNewOfferRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Completable

class AddNewOfferInteractor(private val addNewOfferRepository: AddNewOfferRepository) :
    Interactor<AddNewOfferInteractor.Argument, Completable> {
    class Argument
    override fun execute(argument: Argument): Completable = addNewOfferRepository.addNewOfferRequest()
}
