/*
 * Requests the units referenced by an invoice's products, then combines them with the invoice
 * details through InvoiceDetailsMapper.
 */
package com.evtera.application.android.cabinet.core.repository.accountingDocuments

import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice.AccountingDocumentsInvoiceDetails

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class InvoiceUnitsFunction(
    private val repository: AndroidAccountingDocumentsRepository
) : Function<AccountingDocumentsInvoiceDetails, Single<*>> {
    override fun apply(invoiceDetail: AccountingDocumentsInvoiceDetails): Single<*> {
        // Null unit ids are dropped and duplicates merged, so products with units u1, u1 and none
        // request just {u1}.
        return repository.getUnitList(invoiceDetail.products.mapNotNull { it.product.unitId }.toSet())
            .map(InvoiceDetailsMapper(invoiceDetail))
    }
}
