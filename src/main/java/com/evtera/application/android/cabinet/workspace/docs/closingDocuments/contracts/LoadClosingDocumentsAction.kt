/*
 * Starts loading closing documents for one organization and client pair when it is invoked.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.contracts

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentClientId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

internal class LoadClosingDocumentsAction(
    private val model: DocumentsContractsViewModel,
    private val organizationId: OrganizationId,
    private val clientId: ClosingDocumentClientId
) : () -> Unit {
    override fun invoke() {
        // Sends the id pair into the view model's getClosingDocuments subject, so each call emits
        // a new request.
        model.getClosingDocuments.onNext(organizationId to clientId)
    }
}
