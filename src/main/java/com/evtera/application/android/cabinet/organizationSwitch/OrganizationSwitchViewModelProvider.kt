/*
 * Builds the organization-switch view model from a DirectDI, pulling the repository, the three
 * organization interactors and the ALL-tagged error handler, plus the activity's outsourcer flag.
 * It is the creator for the provider binding in OrganizationSwitchViewModelModule, so it runs on
 * every retrieval.
 */
package com.evtera.application.android.cabinet.organizationSwitch

import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.cabinet.domain.repository.OrganizationRepository
import com.evtera.application.cabinet.domain.useCase.GetOrganizationsListInteractor
import com.evtera.application.cabinet.domain.useCase.SetSelectedOrganizationInteractor
import com.evtera.application.cabinet.domain.useCase.SwitchOrganizationInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal class OrganizationSwitchViewModelProvider(
    private val activity: OrganizationsActivity
) : (DirectDI) -> OrganizationSwitchViewModel {
    override fun invoke(directDI: DirectDI): OrganizationSwitchViewModel {
        // Arguments are positional, so their order must match the view model constructor's
        // parameter order.
        return OrganizationSwitchViewModel(
            directDI.instance<OrganizationRepository>(),
            directDI.instance<GetOrganizationsListInteractor>(),
            directDI.instance<SwitchOrganizationInteractor>(),
            directDI.instance<SetSelectedOrganizationInteractor>(),
            directDI.instance<ErrorHandler>(ErrorHandlerModule.ErrorHandlerType.ALL),
            activity.isOutsourcer
        )
    }
}
