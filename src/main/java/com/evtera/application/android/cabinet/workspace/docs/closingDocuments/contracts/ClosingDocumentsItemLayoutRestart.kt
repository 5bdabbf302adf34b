/*
 * Stores one row's state and callbacks and, when invoked, passes them to
 * ClosingDocumentsItemLayout.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.contracts

import androidx.compose.runtime.Composable

internal class ClosingDocumentsItemLayoutRestart(
    private val isEnabled: Boolean,
    private val isSelected: Boolean,
    private val name: String,
    private val debitsCount: Int,
    private val doneCount: Int,
    private val overdueCount: Int,
    private val onClick: () -> Unit,
    private val onLongClick: () -> Unit

) {
    @Composable
    operator fun invoke() {
        // Arguments are positional and put overdueCount before debitsCount, so this order must
        // follow the callee's parameter list, not this constructor's.
        ClosingDocumentsItemLayout(
            isEnabled,
            isSelected,
            name,
            overdueCount,
            debitsCount,
            doneCount,
            onClick,
            onLongClick
        )
    }
}
