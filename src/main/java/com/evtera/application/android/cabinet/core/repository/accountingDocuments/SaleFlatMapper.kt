/*
 * Fetches the details of one sale for an organization, then passes them to SaleUnitMapper, which
 * loads the referenced units and builds the domain sale details.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleDetails as DomainAccountingDocumentsSaleDetails
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleId
import com.evtera.application.cabinet.domain.model.core.organization.Organization

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class SaleFlatMapper(
        private val repository: AndroidAccountingDocumentsRepository,
        private val saleId: AccountingDocumentsSaleId
):Function<Organization, Single<DomainAccountingDocumentsSaleDetails>>{
    override fun apply(t: Organization): Single<DomainAccountingDocumentsSaleDetails> {

        // getSale takes the sale id first and the organization id second. The sale id is fixed at
        // construction, so one instance always loads the same sale.
        return repository.accountingDocumentsApi
                .getSale(saleId.value, t.identity.value)
                .flatMap(SaleUnitMapper(repository))

    }
}
