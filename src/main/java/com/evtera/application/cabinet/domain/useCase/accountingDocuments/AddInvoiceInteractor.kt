/*
 * Creates an invoice from an AccountingDocumentsInvoiceNew and emits the
 * AccountingDocumentsInvoiceDetails the repository returns, a different type from the input.
 * execute unwraps the Argument and forwards the value unchanged, with no validation or error
 * handling of its own.
 */
package com.evtera.application.cabinet.domain.useCase.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceDetails
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Single

class AddInvoiceInteractor(
    internal val accountingDocumentsRepository: AccountingDocumentsRepository
) : Interactor<AddInvoiceInteractor.Argument, Single<AccountingDocumentsInvoiceDetails>> {

    /**
     * As a data class, equality and toString come from invoiceNew alone.
     */
    data class Argument(
        val invoiceNew: AccountingDocumentsInvoiceNew
    )

    override fun execute(argument: Argument): Single<AccountingDocumentsInvoiceDetails> =
        accountingDocumentsRepository.addInvoice(
            invoiceNew = argument.invoiceNew
        )

}
