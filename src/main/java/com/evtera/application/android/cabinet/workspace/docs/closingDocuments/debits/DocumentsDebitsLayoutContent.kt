/*
 * Stores navigation, title, contract id, selection state and a selection callback, and later
 * renders them through the DocumentsDebitsLayout overload that takes a contract id.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.debits

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.evtera.application.android.cabinet.workspace.docs.selectionMode.SelectionModeState
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import kotlinx.collections.immutable.PersistentSet

class DocumentsDebitsLayoutContent(
    private val controller: NavController,
    private val title: String,
    private val contractId: ClosingDocumentContractId,
    private val selectionState: SelectionModeState<ClosingDocumentDebitId>,
    private val onSelect: (PersistentSet<ClosingDocumentDebitId>) -> Unit,
) {

    @Composable
    fun Content() {
        // Parameters are renamed on the way: title becomes clientName, and onSelect becomes
        // navigateToDetails, which receives the set of selected debit ids.
        DocumentsDebitsLayout(
            navController = controller,
            clientName = title,
            id = contractId,
            selectionMode = selectionState,
            navigateToDetails = onSelect,
        )
    }
}
