/*
 * Adds a menu button to the row, shown only when there are debits, and a tap switches the screen
 * into selection mode.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.debits

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.evtera.application.android.cabinet.core.composeUI.MenuButton
import com.evtera.application.android.cabinet.workspace.docs.selectionMode.SelectionModeState
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingDebit
import com.evtera.cabinet1c.R

import kotlinx.collections.immutable.ImmutableList

@Composable
fun RowScope.DocumentsDebitsSelectionButton(
    debits: ImmutableList<DebtDocumentClosingDebit>?,
    selectionMode: SelectionModeState<ClosingDocumentDebitId>
) {
    // Null and empty lists both hide the button, since there is nothing to select.
    if (!debits.isNullOrEmpty()) {
        // Passes enable as a method reference bound to this selectionMode.
        MenuButton(
            iconRes = R.drawable.ic_menu_choose,
            onClick = selectionMode::enable
        )
    }
}
