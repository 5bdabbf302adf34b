/*
 * Adds one product to the repository's selected product list. The result is a Completable, so
 * callers learn only whether the call succeeded or failed and get no updated list back.
 */
package com.evtera.application.cabinet.domain.useCase.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Completable

class AddSelectedProductListInteractor(
    internal val accountingDocumentsRepository: AccountingDocumentsRepository
) : Interactor<AddSelectedProductListInteractor.Argument, Completable> {

    /**
     * Holds a single product, so adding several takes one execute call for each.
     */
    data class Argument(
        val product: AccountingDocumentsInvoiceProduct
    )

    override fun execute(argument: Argument): Completable =
        accountingDocumentsRepository.addSelectedProductList(
            product = argument.product
        )

}
