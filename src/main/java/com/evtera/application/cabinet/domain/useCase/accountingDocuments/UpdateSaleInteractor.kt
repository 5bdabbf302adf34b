/*
 * Submits changed sale data for an existing sale id to the repository and returns a Single of the
 * updated sale details. The new-sale model it takes lives in the invoice package, while its id and
 * result types come from the sale package.
 */
package com.evtera.application.cabinet.domain.useCase.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsSaleNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleDetails
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleId
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * The repository reference is internal, so it is visible throughout the module.
 */
class UpdateSaleInteractor(
    internal val accountingDocumentsRepository: AccountingDocumentsRepository
) : Interactor<UpdateSaleInteractor.Argument, Single<AccountingDocumentsSaleDetails>> {

    override fun execute(
        argument: Argument
    ): Single<AccountingDocumentsSaleDetails> {
        // The data goes first and the id second, which is the reverse of the Argument field order.
        return accountingDocumentsRepository.updateSale(
            argument.saleNew,
            argument.saleId
        )
    }

    /**
     * Unlike the contract and invoice arguments, the id is declared before the data here. A
     * positional call must therefore be Argument(saleId, saleNew), and naming the fields avoids
     * mixing up the order.
     */
    data class Argument(
        val saleId: AccountingDocumentsSaleId,
        val saleNew: AccountingDocumentsSaleNew,
    )
}
