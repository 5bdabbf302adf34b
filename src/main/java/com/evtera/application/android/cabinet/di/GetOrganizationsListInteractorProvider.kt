/*
 * Creates a GetOrganizationsListInteractor by pulling its single OrganizationRepository dependency
 * out of a DirectDI container.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.useCase.GetOrganizationsListInteractor

import org.kodein.di.DirectDI
import org.kodein.di.instance

class GetOrganizationsListInteractorProvider : Function1<DirectDI, GetOrganizationsListInteractor> {
    override fun invoke(di: DirectDI): GetOrganizationsListInteractor {
        // The declared type picks the binding, and Kodein fails the lookup if nothing is bound for
        // it.
        val organizationRepository : OrganizationRepository = di.instance()
        return GetOrganizationsListInteractor(organizationRepository)
    }
}
