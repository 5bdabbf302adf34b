/*
 * Converts a list of API invoice responses into domain invoices field by field, wrapping raw ids
 * into their typed id classes and mapping status and printed forms with their own mapToDomain
 * helpers.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.invoice.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice.AccountingDocumentsInvoice
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId

import io.reactivex.rxjava3.functions.Function

object InvoiceListMapper : Function<List<AccountingDocumentsInvoice>, Any> {
    override fun apply(list: List<AccountingDocumentsInvoice>): Any {
        // A missing contract id stays null instead of being wrapped, and the printed forms are
        // copied into a new ArrayList after mapping.
        return list.map {
            // The domain class shares the simple name AccountingDocumentsInvoice with the imported
            // response type, so it is named in full here.
            com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoice(
                AccountingDocumentsInvoiceId(it.id),
                it.orgId,
                AccountingDocumentsClientId(it.clientId),
                it.contractId?.let { id -> AccountingDocumentsContractId(id) },
                it.name,
                it.number,
                it.date,
                it.status.mapToDomain(),
                it.sum,
                it.dueDate,
                it.template,
                ArrayList(it.printedforms.map { print -> print.mapToDomain() })
            )
        }
    }
}
