/*
 * Loads the units that an invoice's products refer to, then maps the details and units to the
 * domain through InvoiceDetailsMapper.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice.AccountingDocumentsInvoiceDetails

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

class InvoiceUnitListFunction(
    private val repository: AndroidAccountingDocumentsRepository
) : Function<Any, SingleSource<*>> {
    override fun apply(t: Any): Single<Any> {
        val details = t as AccountingDocumentsInvoiceDetails
        // Products without a unitId are skipped and duplicates merge, so units 5, 5 and null
        // request only {5}.
        val unitIds = details.products.mapNotNull { it.product.unitId }.toSet()
        return repository.getUnitList(unitIds)
            .map(InvoiceDetailsMapper(details))
    }
}
