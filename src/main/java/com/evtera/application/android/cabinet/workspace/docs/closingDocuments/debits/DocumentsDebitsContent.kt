/*
 * Lays out the debits screen body: a scrollable debit list under a top divider, plus a progress or
 * empty-state layer. The scroll state made here reaches the items through the wrapper, while
 * selection state and the navigation callback pass straight through.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.debits

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable

import com.evtera.application.android.cabinet.core.composeUI.DefaultStateLayout
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.core.composeUI.WrapperTopDivider
import com.evtera.application.android.cabinet.workspace.docs.selectionMode.SelectionModeState
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingDebit
import com.evtera.cabinet1c.R

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentSet

@Composable
fun DocumentsDebitsContent(
    progressBar: ProgressBarState,
    debits: ImmutableList<DebtDocumentClosingDebit>?,
    selectionMode: SelectionModeState<ClosingDocumentDebitId>,
    navigateToDetails: (PersistentSet<ClosingDocumentDebitId>) -> Unit
) {
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()

    WrapperTopDivider(scrollState) {
        DocumentsDebitsItems(
            scrollState = it,
            debits = debits,
            selectionMode = selectionMode,
            navigateToDetails = navigateToDetails
        )
    }
    // Progress takes precedence over the empty state. Null debits shows neither layer; only a
    // non-null list of size zero shows the placeholder.
    if (progressBar.isProgress) {
        ProgressBarLayout()
    } else if (debits?.size == 0) {
        DefaultStateLayout(
            icon = R.drawable.ic_empty_state_document,
            textRes = R.string.docs_closing_empty_state
        )
    }
}
