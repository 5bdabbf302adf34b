/*
 * Converts server sale details, kept from construction, into domain sale details using the emitted
 * unit list and the repository's server. Unlike the other mappers here, its input and output are
 * typed, so it needs no cast.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.sale.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.sale.AccountingDocumentsSaleDetails

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.unit.AccountingDocumentsUnit
import io.reactivex.rxjava3.functions.Function

/**
 * Maps sale details with the emitted unit list and the repository server.
 */
class SaleDetailsMapper(
    private val details: AccountingDocumentsSaleDetails,
    private val repository: AndroidAccountingDocumentsRepository,
) : Function<List<AccountingDocumentsUnit>, com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleDetails> {
    /**
     * The domain type is written out in full because the imported AccountingDocumentsSaleDetails
     * names the server response class.
     */
    override fun apply(t: List<AccountingDocumentsUnit>): com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleDetails {
        return details.mapToDomain(t, repository.server)
    }
}
