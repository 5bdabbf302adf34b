/*
 * Puts the given product in place of the one with the same position id in the edited list, then
 * publishes the result.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct

import io.reactivex.rxjava3.functions.Action

class ReplaceProductAction(
    private val repository: AndroidAccountingDocumentsRepository,
    private val product: AccountingDocumentsInvoiceProduct
) : Action {
    override fun run() {
        val oldList = repository.editedSelectedProductsSubject.value.orEmpty()
        // The new product goes at the end, not the old slot, so ids [1, 2, 3] with 2 replaced
        // become [1, 3, 2]; with no match it is simply added.
        val newList = oldList.filterNot { it.positionId == product.positionId } + product
        repository.editedSelectedProductsSubject.onNext(newList)
    }
}
