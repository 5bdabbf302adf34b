/*
 * Posts a new invoice for an emitted Organization. It maps the AccountingDocumentsInvoiceNew to a
 * request, sends it under the organization's identity value, and returns the server's invoice
 * details as a Single.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.invoice.mapToRequest
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice.AccountingDocumentsInvoiceDetails
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceNew
import com.evtera.application.cabinet.domain.model.core.organization.Organization

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class InvoiceRequestFunction(
    private val repository: AndroidAccountingDocumentsRepository,
    private val invoiceNew: AccountingDocumentsInvoiceNew
) : Function<Any, SingleSource<*>> {
    /**
     * The narrower return type still meets the SingleSource<*> interface, so this result can feed
     * a flatMap with InvoiceUnitListFunction; a non-Organization item throws here and fails the
     * stream.
     */
    override fun apply(t: Any): Single<AccountingDocumentsInvoiceDetails> {
        val org = t as Organization

        return repository.accountingDocumentsApi.addInvoice(
            org.identity.value,
            invoiceNew.mapToRequest()
        )
    }
}
