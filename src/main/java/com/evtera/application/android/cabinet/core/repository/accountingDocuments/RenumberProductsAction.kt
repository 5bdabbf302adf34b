/*
 * Replaces the edited product list with copies of the given products, numbered by their index in
 * that list.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct

import io.reactivex.rxjava3.functions.Action

class RenumberProductsAction(
    private val repository: AndroidAccountingDocumentsRepository,
    private val products: List<AccountingDocumentsInvoiceProduct>
) : Action {
    override fun run() {
        val newList = products.mapIndexed { index, product ->
            product.copy().apply {
                // Numbering starts at 0, so products a, b, c get 0, 1, 2, whereas
                // AppendProductAction starts an empty list at 1.
                positionId = index
            }
        }

        repository.editedSelectedProductsSubject.onNext(newList)
    }
}
