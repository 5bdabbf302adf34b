/*
 * Forwards one selected invoice product to the accounting documents repository to update the
 * selected product list, and returns the repository's Completable as-is, with no mapping or error
 * handling.
 */
package com.evtera.application.cabinet.domain.useCase.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Completable

class UpdateSelectedProductListInteractor(
    private val accountingDocumentsRepository: AccountingDocumentsRepository,
) : Interactor<UpdateSelectedProductListInteractor.Argument, Completable> {

    override fun execute(argument: Argument): Completable {
        return accountingDocumentsRepository.updateSelectedProductList(product = argument.product)
    }

    /**
     * Holds a single product; as a data class, two Arguments with equal products compare equal.
     */
    data class Argument(
        val product: AccountingDocumentsInvoiceProduct,
    )
}
