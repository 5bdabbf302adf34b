/*
 * Draws each debit as a clickable row in a scrolling column and routes taps by selection mode.
 * Outside selection mode, a plain tap opens details for that one debit. Inside selection mode, and
 * on every long press, the id goes to selectionMode.addOrRemove. The highlight is read from
 * selectedItems on each recomposition.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.debits

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evtera.application.android.cabinet.workspace.docs.selectionMode.SelectionModeState
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingDebit

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentSetOf

@Composable
fun DocumentsDebitsItems(
    scrollState: ScrollState,
    debits: ImmutableList<DebtDocumentClosingDebit>?,
    selectionMode: SelectionModeState<ClosingDocumentDebitId>,
    navigateToDetails: (PersistentSet<ClosingDocumentDebitId>) -> Unit
) {
    // Scrolling is applied before padding, so the 16dp inset scrolls with the content.
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Null debits renders an empty column.
        debits?.forEach { debit ->
            DebitItemLayout(
                isEnabled = selectionMode.isEnabled,
                isSelected = selectionMode.selectedItems.contains(debit.identity),
                debit = debit,
                onClick = {
                    if (selectionMode.isEnabled) {
                        // Example: with A selected, tapping B passes B to addOrRemove, and no
                        // navigation happens.
                        selectionMode.addOrRemove(debit.identity)
                    } else {
                        // Wraps the single id in a one-element set, so details receive the same
                        // type as a multi-selection.
                        persistentSetOf(debit.identity).let(navigateToDetails)
                    }
                },
                onLongClick = { selectionMode.addOrRemove(debit.identity) }
            )
        }
    }
}
