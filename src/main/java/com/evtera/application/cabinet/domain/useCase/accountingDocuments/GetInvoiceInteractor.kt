/*
 * Loads the details of one invoice by passing the argument's invoice id to the repository and
 * returning its Single unchanged.
 */
package com.evtera.application.cabinet.domain.useCase.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceDetails
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor

import io.reactivex.rxjava3.core.Single

/**
 * execute adds no caching, retry or scheduling, so errors and threading come entirely from the
 * repository's Single.
 */
class GetInvoiceInteractor (private val accountingDocumentsRepository: AccountingDocumentsRepository) : Interactor<GetInvoiceInteractor.Argument, Single<AccountingDocumentsInvoiceDetails>> {
    override fun execute(argument: Argument): Single<AccountingDocumentsInvoiceDetails> =
        accountingDocumentsRepository.getInvoice(argument.invoiceId)

    data class Argument(val invoiceId: AccountingDocumentsInvoiceId)
}
