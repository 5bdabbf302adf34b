/*
 * Builds an OutsorcerDetailViewModel for one organization from a Kodein DirectDI container. The
 * organization id is fixed at construction. Each invocation looks up four interactors, an error
 * handler and the organization repository, then passes them with the id to the view model
 * constructor. The lookups run on every call, so whether instances are shared between view models
 * depends on how they are bound.
 */
package com.evtera.application.android.cabinet.workspace.outsourcer.outsorcerDetail

import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.useCase.GetOrganizationsInteractor
import com.evtera.application.cabinet.domain.useCase.GetResponsiblesInteractor
import com.evtera.application.cabinet.domain.useCase.SyncOrganizationsInteractor
import com.evtera.application.cabinet.domain.useCase.SyncResponsiblesInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler

import org.kodein.di.DirectDI
import org.kodein.di.instance

class OutsorcerDetailViewModelBinding(private val organizationId: OrganizationId) :
    (DirectDI) -> OutsorcerDetailViewModel {
    override fun invoke(di: DirectDI): OutsorcerDetailViewModel {
        val getOrganizationsInteractor = di.directDI
            .instance<GetOrganizationsInteractor>()
        val syncOrganizationsInteractor = di.directDI
            .instance<SyncOrganizationsInteractor>()
        val getResponsiblesInteractor = di.directDI
            .instance<GetResponsiblesInteractor>()
        val syncResponsiblesInteractor = di.directDI
            .instance<SyncResponsiblesInteractor>()
        // The error handler is requested under the ErrorHandlerType.ALL tag, so only a binding
        // registered with that tag satisfies this lookup.
        val errorHandler = di.directDI
            .instance<ErrorHandler>(ErrorHandlerModule.ErrorHandlerType.ALL)
        val repository = di.directDI.instance<OrganizationRepository>()
        // The arguments are positional, so their order must follow the constructor's parameter
        // order.
        return OutsorcerDetailViewModel(
            getOrganizationsInteractor,
            syncOrganizationsInteractor,
            getResponsiblesInteractor,
            syncResponsiblesInteractor,
            errorHandler,
            repository,
            organizationId
        )
    }
}
