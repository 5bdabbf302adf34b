/*
 * Second step of loading products: fetches the units that a batch of API products refers to, then
 * converts the products to domain form using those units.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.product.AccountingDocumentsProduct
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProduct as DomainAccountingDocumentsProduct

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ProductListUnitMapper(private val repository: AndroidAccountingDocumentsRepository) : Function<List<AccountingDocumentsProduct>, Single<List<DomainAccountingDocumentsProduct>>> {
    override fun apply(products: List<AccountingDocumentsProduct>): Single<List<DomainAccountingDocumentsProduct>> {

        // Products without a unit id are skipped, and toSet drops repeats, so each unit id is
        // requested only once.
        val ids = products
                .mapNotNull { it.unitId }
                .toSet()

        return repository
                .getUnitList(ids)
                .map(ApiProductsToDomain(products))
    }
}
