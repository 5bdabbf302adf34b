/*
 * Exposes the stream of selected organization IDs from the organization repository as an
 * interactor; the Unit argument is ignored and each emission comes straight from
 * changesSelectedId.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Flowable

class OrganizationChangesInteractor(
    val organizationRepository: OrganizationRepository
) : Interactor<Unit, Flowable<OrganizationId>> {

    override fun execute(argument: Unit): Flowable<OrganizationId> {
        return organizationRepository.changesSelectedId()
    }
}
