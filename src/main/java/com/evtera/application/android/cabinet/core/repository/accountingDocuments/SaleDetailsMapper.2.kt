package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.sale.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.sale.AccountingDocumentsSaleDetails
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.unit.AccountingDocumentsUnit
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSale

import io.reactivex.rxjava3.functions.Function

/**
 * Last step of loading one sale. It combines the fetched sale details with the units fetched for
 * its products and the repository's server.
 */
class SaleDetailsMapper(
        private val saleDetail: AccountingDocumentsSaleDetails,
        private val repository: AndroidAccountingDocumentsRepository
):Function<List<AccountingDocumentsUnit>, AccountingDocumentsSale>{
    override fun apply(t: List<AccountingDocumentsUnit>
    ): AccountingDocumentsSale {
        return saleDetail.mapToDomain(t, repository.server)
    }
}
