/*
 * Function object that switches the shared selection state into selection mode. It only calls
 * enable and adds or removes no contract itself.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.contracts

import com.evtera.application.android.cabinet.workspace.docs.selectionMode.SelectionModeState
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId

internal class SelectionModeEnableLambda(
    private val state: SelectionModeState<ClosingDocumentContractId>
) : () -> Unit {

    override fun invoke() = state.enable()
}
