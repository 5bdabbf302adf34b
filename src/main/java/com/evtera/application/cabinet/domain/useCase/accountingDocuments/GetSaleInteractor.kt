/*
 * Fetches the details of one sale. The saleId from Argument is passed to
 * AccountingDocumentsRepository.getSale, and the resulting Single is returned unchanged.
 */
package com.evtera.application.cabinet.domain.useCase.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleDetails
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleId
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single

class GetSaleInteractor(
    private val accountingDocumentsRepository: AccountingDocumentsRepository
) : Interactor<GetSaleInteractor.Argument, Single<AccountingDocumentsSaleDetails>> {

    override fun execute(argument: Argument): Single<AccountingDocumentsSaleDetails> {
        return accountingDocumentsRepository.getSale(saleId = argument.saleId)
    }

    /**
     * saleId is non-null and has no default, so a sale can only be requested with an explicit
     * identifier.
     */
    data class Argument(
        val saleId: AccountingDocumentsSaleId,
    )
}
