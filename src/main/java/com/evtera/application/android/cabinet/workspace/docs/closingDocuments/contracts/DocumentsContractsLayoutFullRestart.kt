/*
 * Captures everything DocumentsContractsLayout needs to draw the contracts list: the navigation
 * controller, the selection state, the already loaded items, a title, swipe and progress states,
 * and two callbacks. Invoking it forwards the fields unchanged and in order, so calling it
 * repeatedly with the same instance gives the same call.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.contracts

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.workspace.docs.selectionMode.SelectionModeState
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingContract
import com.google.accompanist.swiperefresh.SwipeRefreshState

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentSet

internal class DocumentsContractsLayoutFullRestart(

    private val controller: NavController,
    private val selectionState: SelectionModeState<ClosingDocumentContractId>,
    private val items: ImmutableList<DebtDocumentClosingContract>,
    private val title: String,
    private val swipeState: SwipeRefreshState,
    private val progressState: ProgressBarState,
    private val onRefresh : () -> Unit,
    private val onAction: (PersistentSet<ClosingDocumentContractId>) -> Unit
) {
    @Composable
    operator fun invoke() {
        // This overload takes the ready list and UI states, while DocumentsContractsLayoutRestart
        // uses the id-based overload.
        DocumentsContractsLayout(
            controller,
            selectionState,
            items,
            title,
            swipeState,
            progressState,
            onRefresh,
            onAction
        )
    }
}
