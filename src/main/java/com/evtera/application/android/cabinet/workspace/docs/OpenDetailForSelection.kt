/*
 * Wraps the fragment as a function value that passes a set of selected closing-document client ids
 * to openDetailActivity as its clients argument.
 */
package com.evtera.application.android.cabinet.workspace.docs

import com.evtera.application.cabinet.domain.model.core.debt.closing.ClosingDocumentClientId
import kotlinx.collections.immutable.PersistentSet

internal class OpenDetailForSelection(private val fragment: DocumentsFragment) : (PersistentSet<ClosingDocumentClientId>) -> Unit {
    override fun invoke(set: PersistentSet<ClosingDocumentClientId>) {
        fragment.openDetailActivity(clients = set)
    }
}
