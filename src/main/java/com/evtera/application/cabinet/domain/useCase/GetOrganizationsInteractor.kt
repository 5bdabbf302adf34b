/*
 * Exposes the organization repository's change stream. Unlike a Single, the Flowable can emit
 * several lists over time, each one a PersistentList of organizations.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Flowable
import kotlinx.collections.immutable.PersistentList

class GetOrganizationsInteractor(
    private val organizationRepository: OrganizationRepository,
) : Interactor<Unit, Flowable<PersistentList<Organization>>> {

    /**
     * The Unit argument is ignored.
     */
    override fun execute(argument: Unit) = organizationRepository.changes()
}
