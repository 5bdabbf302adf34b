/*
 * Finishes invoice loading by converting the server invoice details, kept from construction, into
 * the domain model with the unit list emitted by the repository's getUnitList.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.invoice.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice.AccountingDocumentsInvoiceDetails

import io.reactivex.rxjava3.functions.Function

class InvoiceDetailsMapper(
    private val details: AccountingDocumentsInvoiceDetails
) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        // Units loaded by the repository's getUnitList
        val unitList = t as List<Nothing>
        return details.mapToDomain(unitList)
    }
}
