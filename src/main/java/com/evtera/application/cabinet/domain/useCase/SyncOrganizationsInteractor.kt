/*
 * Runs organization syncing as an interactor that takes no input: execute calls the repository's
 * sync and returns its Completable unchanged, adding no scheduling or error handling.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Completable

class SyncOrganizationsInteractor(
    private val organizationRepository: OrganizationRepository
) : Interactor<Unit, Completable> {

    override fun execute(argument: Unit): Completable =
        organizationRepository.sync()

}
