/*
 * Builds a DocumentsContractsViewModel from a Kodein DirectDI by resolving its three dependencies
 * and passing them to the constructor in order. Two of the lookups are tagged, so each must match
 * a binding with that tag.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.contracts

import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.android.cabinet.di.RepositoriesModule
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.service.syncable.Syncable
import com.evtera.application.cabinet.domain.useCase.debt.closing.GetClosingDocumentsChangesInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler

import org.kodein.di.DirectDI
import org.kodein.di.instance

internal class DocumentsContractsViewModelProvider : (DirectDI) -> DocumentsContractsViewModel {
    override fun invoke(kodein: DirectDI): DocumentsContractsViewModel {
        val interactor: GetClosingDocumentsChangesInteractor = kodein.instance()
        // The DOCS_CLOSING tag selects which Syncable<OrganizationId> binding is used; Kodein
        // fails the lookup if no binding has this tag.
        val syncable: Syncable<OrganizationId> = kodein.instance(tag = RepositoriesModule.SyncableType.DOCS_CLOSING)
        // Uses the handler bound under the ALL tag.
        val errorHandler: ErrorHandler = kodein.instance(tag = ErrorHandlerModule.ErrorHandlerType.ALL)

        return DocumentsContractsViewModel(interactor, syncable, errorHandler)
    }
}
