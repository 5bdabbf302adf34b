/*
 * Fetches a filtered list of invoices for one client. Every field of Argument is copied by name
 * into AccountingDocumentsRepository.getInvoiceList, and the Single it returns is handed back
 * unchanged. The interactor keeps no state beyond the repository reference, so the same instance
 * can serve repeated calls with different arguments.
 */
package com.evtera.application.cabinet.domain.useCase.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoice
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceStatus
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single
import java.util.Date

class GetInvoiceListInteractor(
    private val accountingDocumentsRepository: AccountingDocumentsRepository,
) : Interactor<GetInvoiceListInteractor.Argument, Single<List<AccountingDocumentsInvoice>>> {

    /**
     * Each Argument field maps to the repository parameter of the same name. Nullable filters that
     * are unset stay null when passed on, and nothing here adds checks or defaults, so priceFrom
     * 500 with priceTo 100 reaches the repository exactly as given.
     */
    override fun execute(argument: Argument): Single<List<AccountingDocumentsInvoice>> {
        return accountingDocumentsRepository.getInvoiceList(
            clientId = argument.clientId,
            contractId = argument.contractId,
            amount = argument.amount,
            lastId = argument.lastId,
            findStr = argument.findStr,
            dateFrom = argument.dateFrom,
            dateTo = argument.dateTo,
            priceFrom = argument.priceFrom,
            priceTo = argument.priceTo,
            status = argument.status,
            template = argument.template
        )
    }

    /**
     * Only clientId and amount are required. The other nine filters are nullable with no defaults,
     * so every caller must name each one, even when it is null.
     */
    data class Argument(
        val clientId: AccountingDocumentsClientId,
        val contractId: AccountingDocumentsContractId?,
        val amount: Int,
        val lastId: AccountingDocumentsInvoiceId?,
        val findStr: String?,
        val dateFrom: Date?,
        val dateTo: Date?,
        val priceFrom: Long?,
        val priceTo: Long?,
        val status: List<AccountingDocumentsInvoiceStatus>?,
        val template: Boolean?
    )
}
