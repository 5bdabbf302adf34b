/*
 * Drops every product whose position id is in the given list from the edited list, then publishes
 * what remains.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import io.reactivex.rxjava3.functions.Action

class RemoveByPositionIdsAction(
    private val repository: AndroidAccountingDocumentsRepository,
    private val positionIds: List<Int>
) : Action {
    override fun run() {
        val oldList = repository.editedSelectedProductsSubject.value.orEmpty()
        // Unknown ids are ignored, and the remaining products keep their ids, which can leave
        // gaps.
        val newList = oldList.filterNot { it.positionId in positionIds }
        repository.editedSelectedProductsSubject.onNext(newList)
    }
}
