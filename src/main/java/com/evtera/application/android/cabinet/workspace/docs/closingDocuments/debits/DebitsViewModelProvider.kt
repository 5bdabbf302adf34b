/*
 * Builds a DocumentsDebitsViewModel from a Kodein DirectDI by fetching its three dependencies and
 * passing them by name to the constructor.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.debits

import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.android.cabinet.di.RepositoriesModule
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.service.syncable.Syncable
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetDebitsChangesByContractsInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import org.kodein.di.DirectDI
import org.kodein.di.instance

/**
 * Each invoke constructs a new view model.
 */
internal class DebitsViewModelProvider: Function1<DirectDI, DocumentsDebitsViewModel> {
    override fun invoke(di: DirectDI): DocumentsDebitsViewModel {
        val useCase: GetDebitsChangesByContractsInteractor = di.instance()
        // The tag picks the debit-specific Syncable binding, keyed by closing-document contract
        // id, among other bindings of that type.
        val syncable: Syncable<ClosingDocumentContractId> = di.instance(
            tag = RepositoriesModule.SyncableType.DOCS_CLOSING_DEBIT,
        )
        // The ALL tag selects which ErrorHandler binding is injected.
        val errorHandler: ErrorHandler = di.instance(
            tag = ErrorHandlerModule.ErrorHandlerType.ALL,
        )
        return DocumentsDebitsViewModel(
            getDocumentsDebitsInteractor = useCase,
            debitsSyncable = syncable,
            errorHandler = errorHandler,
        )
    }
}
