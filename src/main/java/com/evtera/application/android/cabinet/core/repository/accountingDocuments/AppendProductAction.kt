/*
 * Appends a copy of the given product to the edited product list, giving it a position id one
 * above the highest already there. It then publishes the new list through the repository's
 * subject.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct

import io.reactivex.rxjava3.functions.Action

class AppendProductAction(
    private val repository: AndroidAccountingDocumentsRepository,
    private val product: AccountingDocumentsInvoiceProduct
) : Action {
    override fun run() {
        val oldList = repository.editedSelectedProductsSubject.value.orEmpty()
        // An empty list gives id 1, and position ids 1, 4 and 2 give 5.
        val newPositionId = (oldList.maxByOrNull { it.positionId }?.positionId ?: 0) + 1
        val product = product.copy().apply {
            positionId = newPositionId
        }
        val newList = oldList + product
        repository.editedSelectedProductsSubject.onNext(newList)
    }
}
