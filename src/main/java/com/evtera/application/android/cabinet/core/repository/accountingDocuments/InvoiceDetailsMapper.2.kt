package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.invoice.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice.AccountingDocumentsInvoiceDetails

import io.reactivex.rxjava3.functions.Function

class InvoiceDetailsMapper(
    private val details: AccountingDocumentsInvoiceDetails
) : Function<List<SpUnit>, Any> {
    /**
     * The list holds the units InvoiceUnitsFunction fetched for this invoice's products.
     */
    override fun apply(list: List<SpUnit>): Any {
        return details.mapToDomain(list)
    }
}
