/*
 * Draws the selection-mode menu button in a top bar row, but only when there are contracts to
 * choose from. Pressing the button turns selection mode on through SelectionModeEnableLambda.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.contracts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.evtera.application.android.cabinet.core.composeUI.MenuButton
import com.evtera.application.android.cabinet.workspace.docs.selectionMode.SelectionModeState
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentContractId
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingContract
import com.evtera.cabinet1c.R
import kotlinx.collections.immutable.ImmutableList

internal class SelectionMenuLambda(
    private val contracts: ImmutableList<DebtDocumentClosingContract>?,
    private val selectionMode: SelectionModeState<ClosingDocumentContractId>
) {

    @Composable
    fun invoke(scope: RowScope) {
        // Both a null and an empty list skip the button, so the menu cannot enter selection mode
        // before contracts load or when there are none.
        if (contracts.isNullOrEmpty()) return
        // The click handler is remembered per selection state, so recomposition reuses the same
        // object instead of allocating a new one.
        MenuButton(
            iconRes = R.drawable.ic_menu_choose,
            onClick = remember(selectionMode) { SelectionModeEnableLambda(selectionMode) }
        )
    }
}
