/*
 * Reads the currently selected organization, wrapped in an Optional because there may be none. The
 * repository's Single is returned unchanged, and the Unit argument is ignored.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import com.evtera.library.commons.optional.Optional
import io.reactivex.rxjava3.core.Single

class GetSelectedOrganizationInteractor(
    private val organizationRepository: OrganizationRepository,
) : Interactor<Unit, Single<Optional<Organization>>> {

    override fun execute(argument: Unit) = organizationRepository.getSelected()
}
