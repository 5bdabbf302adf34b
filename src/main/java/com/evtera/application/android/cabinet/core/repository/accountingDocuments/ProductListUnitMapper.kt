package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.product.AccountingDocumentsProduct

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ProductListUnitMapper(private val repository: AndroidAccountingDocumentsRepository) : Function<List<AccountingDocumentsProduct>, Single<List<AccountingDocumentsProduct>>> {
    override fun apply(products: List<AccountingDocumentsProduct>): Single<List<AccountingDocumentsProduct>> {

        // Products without a unit are skipped and repeated unit ids collapse, so each unit is
        // requested only once.
        val ids = products
                .mapNotNull { it.unitId }
                .toSet()

        // The units are fetched even when the set of ids is empty.
        return repository
                .getUnitList(ids)
                .map(ProductListMerger(products))
    }
}
