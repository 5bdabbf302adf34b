/*
 * Click handler for one contract row. Its behaviour is decided each time it is called, from the
 * shared selection state, not when the object is created.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.contracts

import androidx.navigation.NavController
import com.evtera.application.android.cabinet.workspace.docs.DocumentsNavigation
import com.evtera.application.android.cabinet.workspace.docs.selectionMode.SelectionModeState
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingContract

/**
 * Нажатие на договор: в режиме выбора переключает его выбор, иначе открывает долги по договору
 */
internal class ContractClickLambda(
    private val state: SelectionModeState<ClosingDocumentContractId>,
    private val contract: DebtDocumentClosingContract,
    private val navController: NavController,
    private val clientName: String
) : () -> Unit {

    override fun invoke() {
        // isEnabled is read on every invoke, so the same remembered instance follows selection
        // mode turning on or off without being rebuilt.
        if (state.isEnabled) {
            state.addOrRemove(contract.identity)
        } else {
            // The route carries both the contract identity and the client name, so the debts
            // screen opens for this contract under the same client.
            val route = DocumentsNavigation.Debts.destination(
                contractId = contract.identity,
                clientName = clientName
            )
            navController.navigate(route)
        }
    }
}
