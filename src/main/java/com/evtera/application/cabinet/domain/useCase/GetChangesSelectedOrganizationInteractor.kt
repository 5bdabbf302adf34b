package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import com.evtera.library.commons.optional.Optional
import io.reactivex.rxjava3.core.Flowable

class GetChangesSelectedOrganizationInteractor(
    private val organizationRepository: OrganizationRepository
) : Interactor<Unit, Flowable<Optional<Organization>>> {

    /**
     * Emits an Optional so a missing selected organization arrives as a value. Subscribers must
     * handle the empty case. No scheduler is set here.
     */
    override fun execute(argument: Unit): Flowable<Optional<Organization>> =
        organizationRepository.changesSelectedOrganization()
}
