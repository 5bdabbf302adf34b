/*
 * Creates a sale from an AccountingDocumentsSaleNew and emits the AccountingDocumentsSaleDetails
 * the repository returns, a different type from the input. execute unwraps the Argument and
 * forwards the value unchanged, adding no validation or error handling.
 */
package com.evtera.application.cabinet.domain.useCase.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsSaleNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleDetails
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Single

class AddSaleInteractor(
    internal val accountingDocumentsRepository: AccountingDocumentsRepository
) : Interactor<AddSaleInteractor.Argument, Single<AccountingDocumentsSaleDetails>> {

    /**
     * As a data class, equality and toString come from saleNew alone.
     */
    data class Argument(
        val saleNew: AccountingDocumentsSaleNew
    )

    override fun execute(argument: Argument): Single<AccountingDocumentsSaleDetails> =
        accountingDocumentsRepository.addSale(
            saleNew = argument.saleNew
        )

}
