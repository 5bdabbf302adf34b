/*
 * Lays out the contract rows in a vertically scrolling column whose ScrollState comes from the
 * caller, so the caller can observe the same scroll position. For each contract it reads the
 * shared selection state to mark the row as selectable and selected. It formats the row title from
 * a string resource and attaches click and long-click handlers built from ContractClickLambda and
 * ContractLongClickLambda. All rows share one SelectionModeState, so a toggle made by any handler
 * is reflected in every row on the next recomposition.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.contracts

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.evtera.application.android.cabinet.workspace.docs.selectionMode.SelectionModeState
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingContract
import com.evtera.cabinet1c.R
import kotlinx.collections.immutable.ImmutableList

internal class ContractsColumnContent(
    private val navController: NavController,
    private val selectionMode: SelectionModeState<ClosingDocumentContractId>,
    private val clientName: String,
    private val contracts: ImmutableList<DebtDocumentClosingContract>?
) : @Composable (ScrollState) -> Unit {

    @Composable
    override fun invoke(scrollState: ScrollState) {
        // Scroll is applied before padding, so the 16dp inset belongs to the scrolled content and
        // moves with it rather than framing the viewport.
        val modifier = Modifier
            .verticalScroll(state = scrollState)
            .padding(horizontal = 16.dp, vertical = 16.dp)
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(space = 6.dp)
        ) {
            // A null list renders an empty column; ContractsContent decides separately whether a
            // progress or empty state is shown over it.
            contracts?.forEach { contract ->
                val isEnabled = selectionMode.isEnabled
                // Selection is matched by contract identity, so a row stays selected as long as
                // its identity is in selectedItems.
                val isSelected = contract.identity in selectionMode.selectedItems
                // The contract presentation is passed as the format argument of the prefix
                // resource; the formatted result is the row name.
                val prefix = stringResource(
                    id = R.string.docs_contract_prefix,
                    contract.presentation
                )
                ClosingDocumentsItemLayout(
                    isEnabled = isEnabled,
                    isSelected = isSelected,
                    name = prefix,
                    overdueCount = contract.overdue,
                    debitsCount = contract.debits,
                    doneCount = contract.done,
                    onClick = remember(selectionMode, contract, navController, clientName) {
                        ContractClickLambda(
                            state = selectionMode,
                            contract = contract,
                            navController = navController,
                            clientName = clientName
                        )
                    },
                    onLongClick = remember(selectionMode, contract) {
                        ContractLongClickLambda(selectionMode, contract)
                    }
                )
            }
        }
    }
}
