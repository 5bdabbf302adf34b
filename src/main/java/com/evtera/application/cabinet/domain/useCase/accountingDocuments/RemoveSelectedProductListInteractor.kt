/*
 * Removes products from the selected-product list by their integer ids, delegating to the
 * repository. The Completable it returns reports only success or an error, with no value.
 */
package com.evtera.application.cabinet.domain.useCase.accountingDocuments

import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Completable

class RemoveSelectedProductListInteractor(
    private val accountingDocumentsRepository: AccountingDocumentsRepository
) : Interactor<RemoveSelectedProductListInteractor.Argument, Completable> {

    override fun execute(argument: Argument): Completable {
        return accountingDocumentsRepository.removeSelectedProductList(
            argument.productIds
        )
    }

    /**
     * A List, unlike the Set in GetUnitListInteractor, so duplicate ids are kept and passed on as
     * given. The default is an empty list.
     */
    data class Argument(
        val productIds: List<Int> = emptyList()
    )
}
