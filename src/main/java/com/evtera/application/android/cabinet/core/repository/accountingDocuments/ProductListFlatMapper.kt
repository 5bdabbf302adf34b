/*
 * Loads the product list for an organization in two steps. First it calls the accounting documents
 * API with the filters fixed at construction. Then it hands the raw products to
 * ProductListUnitMapper, which fetches their units and builds the domain products. As an RxJava
 * Function returning a Single, it fits a flatMap over a Single of Organization.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProduct
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProductId
import com.evtera.application.cabinet.domain.model.core.organization.Organization

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ProductListFlatMapper(
        private val repository: AndroidAccountingDocumentsRepository,
        private val amount: Int?,
        private val findstr: String?,
        private val groupId: AccountingDocumentsProductId?,
        private val lastId: AccountingDocumentsProductId?,
        private val isService: Boolean?,
        private val typeId: String?)
:Function<Organization, Single<List<AccountingDocumentsProduct>>>{
    override fun apply(t: Organization): Single<List<AccountingDocumentsProduct>> {

        // The organization's identity value is sent as the ufaOrgId parameter.
        val orgId = t.identity.value

        // Filters left null are passed as null, and the id wrappers are unwrapped to their raw
        // values only when present.
        return repository
                .accountingDocumentsApi
                .getProductList(ufaOrgId = orgId,
                amount = amount,
                findstr = findstr,
                groupId = groupId?.value,
                lastId = lastId?.value,
                isService = isService,
                typeId = typeId)
                .flatMap(ProductListUnitMapper(repository))
    }

}
