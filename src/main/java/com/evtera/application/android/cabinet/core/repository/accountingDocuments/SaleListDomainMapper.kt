/*
 * Converts API sale records into domain sales, one for one and in the same order. Fields are
 * copied across and ids are wrapped in their domain types. It has no state, so the single object
 * is passed straight to Single.map by SaleListMapper.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.sale.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsSaleStatus as ApiAccountingDocumentsSaleStatus
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.sale.AccountingDocumentsSale as ApiAccountingDocumentsSale
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSale
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleStatus

import io.reactivex.rxjava3.functions.Function

object SaleListDomainMapper:Function<List<ApiAccountingDocumentsSale>, List<AccountingDocumentsSale>>{
    override fun apply(t: List<ApiAccountingDocumentsSale>)
            : List<AccountingDocumentsSale> {
        return t.map {
            // Each sale is built with the no-argument constructor and filled inside apply, so any
            // field not assigned here keeps the value the constructor gave it.
            AccountingDocumentsSale().apply {
                identity = AccountingDocumentsSaleId(it.id)
                clientId = AccountingDocumentsClientId(it.clientId)
                name = it.name
                number = it.number
                date = it.date
                // The when is used as an expression and has no else branch, so a new API status
                // value stops compilation until it is mapped here. Each value maps to the domain
                // value of the same name.
                status = when (it.status) {
                    ApiAccountingDocumentsSaleStatus.NOT_SIGNED -> AccountingDocumentsSaleStatus.NOT_SIGNED
                    ApiAccountingDocumentsSaleStatus.SIGNED -> AccountingDocumentsSaleStatus.SIGNED
                }
                sum = it.sum
                template = it.template
                // A sale without an invoice keeps a null invoice; otherwise the invoice is
                // converted by the mapToDomain extension from the sale mappers package.
                invoice = it.invoice?.mapToDomain()
            }
        }

    }

}
