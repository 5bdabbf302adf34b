/*
 * Long-press handler for a contract row. It turns selection mode on and then toggles the pressed
 * contract, so one long press both enters the mode and marks that row.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.contracts

import com.evtera.application.android.cabinet.workspace.docs.selectionMode.SelectionModeState
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingContract

internal class ContractLongClickLambda(
    private val state: SelectionModeState<ClosingDocumentContractId>,
    private val contract: DebtDocumentClosingContract
) : () -> Unit {

    override fun invoke() {
        state.enable()
        // Because this toggles, a long press on a contract that is already selected while the mode
        // is on removes it instead of adding it again.
        state.addOrRemove(contract.identity)
    }
}
