/*
 * Holds a debit row's flags, data and click callbacks, and later renders them by passing them
 * unchanged to DebitItemLayout.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.debits

import androidx.compose.runtime.Composable
import com.evtera.application.cabinet.domain.model.core.debt.closing.DebtDocumentClosingDebit

class DebitItemLayoutContent(
    private val isOverdue: Boolean,
    private val isEnabled: Boolean,
    private val debit: DebtDocumentClosingDebit,
    private val onClick: () -> Unit,
    private val onLongClick: () -> Unit,
) {
    @Composable
    fun Content() {
        DebitItemLayout(isOverdue, isEnabled, debit, onClick, onLongClick)
    }
}
