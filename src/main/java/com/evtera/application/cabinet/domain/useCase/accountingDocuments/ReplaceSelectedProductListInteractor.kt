/*
 * Replaces the selected-product list with the given products, delegating to the repository and
 * returning its Completable. Both the replacement and any later reads happen in the repository.
 */
package com.evtera.application.cabinet.domain.useCase.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Completable

/**
 * Declared internal rather than private, so other code in the same module can read this repository
 * reference.
 */
class ReplaceSelectedProductListInteractor(
    internal val accountingDocumentsRepository: AccountingDocumentsRepository
) : Interactor<ReplaceSelectedProductListInteractor.Argument, Completable> {

    override fun execute(argument: Argument): Completable {
        return accountingDocumentsRepository.replaceSelectedProductList(
            argument.products
        )
    }

    /**
     * Holds full product objects rather than ids, as the removal interactor uses. The default is
     * an empty list, forwarded unchanged.
     */
    data class Argument(
        val products: List<AccountingDocumentsInvoiceProduct> = emptyList()
    )
}
