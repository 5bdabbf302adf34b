/*
 * Loads a page of organizations filtered by search text. It forwards the three Argument fields to
 * the repository's get and returns its Single unchanged.
 */
package com.evtera.application.cabinet.domain.useCase

import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single
import kotlinx.collections.immutable.ImmutableList

class GetOrganizationsListInteractor(
    internal val organizationRepository: OrganizationRepository,
) : Interactor<
        GetOrganizationsListInteractor.Argument,
        Single<ImmutableList<Organization>>
        > {

    data class Argument(
        val organizationId: OrganizationId,
        val count: Int,
        val searchText: String,
    )

    /**
     * count is passed to the repository as page, so it must hold whatever get expects for that
     * parameter.
     */
    override fun execute(argument: Argument) = organizationRepository.get(
        id = argument.organizationId,
        page = argument.count,
        searchText = argument.searchText,
    )
}
