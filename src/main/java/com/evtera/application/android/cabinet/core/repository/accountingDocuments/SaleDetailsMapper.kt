package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.sale.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.sale.AccountingDocumentsSaleDetails

import io.reactivex.rxjava3.functions.Function

/**
 * Maps sale details with the emitted list and the repository server. The result may be null.
 */
class SaleDetailsMapper(
    private val details: AccountingDocumentsSaleDetails,
    private val repository: AndroidAccountingDocumentsRepository,
) : Function<Any, Any?> {
    override fun apply(t: Any): Any? {
        return details.mapToDomain(t as List<Nothing>, repository.server)
    }
}
