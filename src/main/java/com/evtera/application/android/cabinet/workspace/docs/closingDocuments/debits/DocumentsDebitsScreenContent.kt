/*
 * Stores a debit list along with swipe-refresh and progress states, and renders it through the
 * DocumentsDebitsLayout overload that takes the list instead of a contract id.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.debits

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.workspace.docs.selectionMode.SelectionModeState
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingDebit
import com.google.accompanist.swiperefresh.SwipeRefreshState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentSet

/**
 * Unlike DocumentsDebitsLayoutContent, this holder receives the debits themselves plus the swipe
 * and progress states, not a contract id.
 */
class DocumentsDebitsScreenContent(
    private val controller: NavController,
    private val selectionState: SelectionModeState<ClosingDocumentDebitId>,
    private val debits: ImmutableList<DebtDocumentClosingDebit>,
    private val title: String,
    private val swipeState: SwipeRefreshState,
    private val progressState: ProgressBarState,
    private val onRefresh: () -> Unit,
    private val onItemClick: (PersistentSet<ClosingDocumentDebitId>) -> Unit,
) {

    @Composable
    fun Content() {
        // onRefresh is passed as refreshAction, and onItemClick as navigateToDetails, which
        // receives a persistent set of selected debit ids.
        DocumentsDebitsLayout(
            navController = controller,
            selectionMode = selectionState,
            debits = debits,
            clientName = title,
            swipeRefresh = swipeState,
            progressBar = progressState,
            refreshAction = onRefresh,
            navigateToDetails = onItemClick,
        )
    }
}
