/*
 * Kodein factory that builds ContractDocumentsViewModel from a DirectDI and resolves each
 * constructor dependency by its type.
 */
package com.evtera.application.android.cabinet.workspace.settings.contractDocuments

import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import org.kodein.di.DirectDI
import org.kodein.di.instance

class ContractDocumentsViewModelFactory : (DirectDI) -> ContractDocumentsViewModel {
    /**
     * Only the error handler is resolved with a tag, ErrorHandlerType.ALL, which selects that
     * tagged binding.
     */
    override fun invoke(directDI: DirectDI) = ContractDocumentsViewModel(
        organizationInteractor = directDI.instance(),
        getContractDocumentsInteractor = directDI.instance(),
        downloadService = directDI.instance(),
        errorHandler = directDI.instance(ErrorHandlerModule.ErrorHandlerType.ALL)
    )
}
