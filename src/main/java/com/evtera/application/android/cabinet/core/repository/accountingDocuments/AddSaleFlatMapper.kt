/*
 * Creates a sale for an organization and returns its details. apply maps the new sale to a request
 * and posts it with the organization's id. It then fetches the units used by the created sale's
 * products, and SaleDetailsMapper combines the sale with that unit list.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.sale.mapToRequest
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleDetails
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsSaleNew
import com.evtera.application.cabinet.domain.model.core.organization.Organization

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class AddSaleFlatMapper(
    private val repository: AndroidAccountingDocumentsRepository,
    private val saleNew: AccountingDocumentsSaleNew
) : Function<Organization, SingleSource<AccountingDocumentsSaleDetails>> {
    override fun apply(org: Organization): SingleSource<AccountingDocumentsSaleDetails> {
        return saleNew.mapToRequest()
            .let { repository.accountingDocumentsApi.addSale(org.identity.value, it) }
            .flatMap {
                // Products without a unit id are dropped and duplicates collapse. For example, two
                // products with unit 5 and one with none ask for the set {5}.
                val unitIds = it.products
                    .mapNotNull { product -> product.product.unitId }
                    .toSet()
                val unitListFunction = repository.getUnitList(unitIds)
                    .map(SaleDetailsMapper(it, repository))
                return@flatMap unitListFunction
            }
    }
}
