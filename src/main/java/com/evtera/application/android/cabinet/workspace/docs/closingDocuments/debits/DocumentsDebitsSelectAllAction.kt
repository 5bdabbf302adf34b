/*
 * Function object that hands the current selection to the details navigation callback.
 */
package com.evtera.application.android.cabinet.workspace.docs.closingDocuments.debits

import com.evtera.application.android.cabinet.workspace.docs.selectionMode.SelectionModeState
import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentDebitId

import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.toPersistentSet

internal class DocumentsDebitsSelectAllAction(
    private val navigateToDetails: (PersistentSet<ClosingDocumentDebitId>) -> Unit,
    private val selectionMode: SelectionModeState<ClosingDocumentDebitId>
) : () -> Unit {
    /**
     * Converts selectedItems to a persistent set, the same type a single tap sends; an empty
     * selection passes an empty set.
     */
    override fun invoke() = selectionMode.selectedItems.toPersistentSet().let(navigateToDetails)
}
