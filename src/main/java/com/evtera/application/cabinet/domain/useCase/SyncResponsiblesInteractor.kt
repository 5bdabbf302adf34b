/*
 * Runs responsible syncing for one organization as an interactor. execute passes the
 * OrganizationId straight to the repository and returns its Completable as is, so the repository
 * decides what syncing does and how errors surface.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.ResponsibleRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Completable

class SyncResponsiblesInteractor(
    private val responsibleRepository: ResponsibleRepository
) : Interactor<OrganizationId, Completable> {

    override fun execute(argument: OrganizationId): Completable =
        responsibleRepository.sync(argument)

}
