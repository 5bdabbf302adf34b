/*
 * Second step of loading one sale: collects the unit ids of the sale's products and fetches those
 * units. It then gives the units, together with the raw details and the repository, to
 * SaleDetailsMapper, which builds the domain sale details.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.sale.AccountingDocumentsSaleDetails
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleDetails as DomainAccountingDocumentsSaleDetails

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class SaleUnitMapper(
        private val repository: AndroidAccountingDocumentsRepository
)
    :Function<AccountingDocumentsSaleDetails, Single<DomainAccountingDocumentsSaleDetails>>{

    override fun apply(t: AccountingDocumentsSaleDetails): Single<DomainAccountingDocumentsSaleDetails> {

        // Products whose product has no unit id are skipped, and toSet removes repeats, so each
        // unit is fetched once.
        val unitsIds = t.products
                .mapNotNull { it.product.unitId }
                .toSet()

        return repository
                .getUnitList(unitsIds)
                .map(SaleDetailsMapper(t, repository))



    }

}
