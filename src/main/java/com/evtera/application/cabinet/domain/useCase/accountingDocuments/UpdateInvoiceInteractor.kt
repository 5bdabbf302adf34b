/*
 * Sends edited invoice data for an existing invoice id to the repository and returns a Single of
 * the updated invoice details. The result type is the details model rather than the submitted
 * input model, so callers receive whatever the repository produces for that id.
 */
package com.evtera.application.cabinet.domain.useCase.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceDetails
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceNew
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single

/**
 * The repository reference is internal, so code elsewhere in the module can read it.
 */
class UpdateInvoiceInteractor(
    internal val accountingDocumentsRepository: AccountingDocumentsRepository
) : Interactor<UpdateInvoiceInteractor.Argument, Single<AccountingDocumentsInvoiceDetails>> {

    override fun execute(
        argument: Argument
    ): Single<AccountingDocumentsInvoiceDetails> {
        // The data is passed first and the id second, in the same order as the Argument fields.
        return accountingDocumentsRepository.updateInvoice(
            argument.invoiceNew,
            argument.invoiceId
        )
    }

    /**
     * Both fields are required, so the caller must supply the invoice id alongside the new data.
     */
    data class Argument(
        val invoiceNew: AccountingDocumentsInvoiceNew,
        val invoiceId: AccountingDocumentsInvoiceId,
    )
}
