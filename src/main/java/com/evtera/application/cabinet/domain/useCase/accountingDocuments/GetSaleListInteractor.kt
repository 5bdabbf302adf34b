/*
 * Wraps the repository's sale-list query as an Interactor. A caller builds an Argument with only
 * the filters it needs and calls execute, which hands every field to the repository unchanged and
 * returns the repository's Single as is. This class adds no defaults, validation or threading of
 * its own, and it does not subscribe, so nothing runs until the caller subscribes to the returned
 * Single.
 */
package com.evtera.application.cabinet.domain.useCase.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceStatus
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSale
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleOperationType
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleStatus
import com.evtera.application.cabinet.domain.repository.accountingDocuments.AccountingDocumentsRepository
import com.evtera.library.commons.architecture.mvp.interactor.Interactor
import io.reactivex.rxjava3.core.Single
import java.util.Date

class GetSaleListInteractor(
    private val accountingDocumentsRepository: AccountingDocumentsRepository
) : Interactor<GetSaleListInteractor.Argument, Single<List<AccountingDocumentsSale>>> {

    /**
     * Each field is forwarded unchanged, so a null filter reaches the repository as null.
     */
    override fun execute(
        argument: Argument
    ): Single<List<AccountingDocumentsSale>> {
        // The arguments are positional, so their order must match getSaleList's parameters.
        // Several neighbours share a type and would compile if swapped: dateFrom and dateTo are
        // both Date, priceFrom and priceTo are both Long, and findStr and storeId are both String.
        // For example, swapping priceFrom=100 and priceTo=500 would silently send the range as 500
        // to 100.
        return accountingDocumentsRepository.getSaleList(
            argument.clientId,
            argument.contractId,
            argument.invoiceId,
            argument.amount,
            argument.lastId,
            argument.findStr,
            argument.storeId,
            argument.dateFrom,
            argument.dateTo,
            argument.priceFrom,
            argument.priceTo,
            argument.invoiceStatus,
            argument.saleStatus,
            argument.operation_type,
            argument.template,
        )
    }

    /**
     * Every field is nullable and defaults to null, so Argument() carries no filter at all. A
     * caller can set a single filter by name, for example Argument(clientId = id).
     */
    data class Argument(
        val clientId: AccountingDocumentsClientId? = null,
        val contractId: AccountingDocumentsContractId? = null,
        val invoiceId: AccountingDocumentsInvoiceId? = null,
        val amount: Int? = null,
        val lastId: AccountingDocumentsSaleId? = null,
        val findStr: String? = null,
        val storeId: String? = null,
        val dateFrom: Date? = null,
        val dateTo: Date? = null,
        val priceFrom: Long? = null,
        val priceTo: Long? = null,
        val invoiceStatus: List<AccountingDocumentsInvoiceStatus>? = null,
        val saleStatus: List<AccountingDocumentsSaleStatus>? = null,
        val operation_type: List<AccountingDocumentsSaleOperationType>? = null,
        val template: Boolean? = null
    )
}
