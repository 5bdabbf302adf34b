/*
 * DI provider that assembles the screen's view model. It resolves the interactors, repository and
 * download service from the container by type.
 */
package com.evtera.application.android.cabinet.workspace.settings.organizationContract

import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import org.kodein.di.DirectDI
import org.kodein.di.instance

internal class ContractViewModelProvider : (DirectDI) -> ContractActivityViewModel {
    override fun invoke(directDI: DirectDI): ContractActivityViewModel {
        // The error handler is looked up under the ALL tag, so the container must hold an error
        // handler bound with exactly that tag.
        return ContractActivityViewModel(
            organizationInteractor = directDI.instance(),
            getContractActionsHistoryInteractor = directDI.instance(),
            organizationContractRepository = directDI.instance(),
            downloadService = directDI.instance(),
            errorHandler = directDI.instance(tag = ErrorHandlerModule.ErrorHandlerType.ALL),
        )
    }
}
