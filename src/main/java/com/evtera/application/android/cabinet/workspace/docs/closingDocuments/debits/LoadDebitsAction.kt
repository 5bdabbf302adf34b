/*
 * Wraps a view model and a contract id as a no-argument action that requests that contract's
 * debits.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.debits

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId

internal class LoadDebitsAction(
    private val model: DocumentsDebitsViewModel,
    private val id: ClosingDocumentContractId
): Function0<Unit> {
    override fun invoke() {
        // Each call emits the id again.
        model.getDebits.onNext(id)
    }
}
