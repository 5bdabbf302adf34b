/*
 * Turns a new invoice built in the domain layer into the request objects sent to the API. The
 * invoice mapper calls the product mapper on each line item and translates the domain discount
 * type and payment status enums into their API counterparts. Ids wrapped in domain types are
 * unwrapped to their raw values along the way.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.invoice

import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsInvoiceDetailsDiscountType
import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsInvoiceStatus
import com.evtera.application.android.cabinet.persistence.api.request.invoice.AccountingDocumentsInvoiceProductRequest
import com.evtera.application.android.cabinet.persistence.api.request.invoice.AccountingDocumentsInvoiceRequest
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice.AccountingDocumentsInvoiceDetailsDiscount as ApiAccountingDocumentsInvoiceDetailsDiscount
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceDetailsDiscountType as DomainDiscountType
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceStatus as DomainAccountingDocumentsInvoiceStatus
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct

/**
 * Arguments are positional, so their order must match the request constructor. The product's
 * wrapped id is reduced to its raw value, and discount and discountPercent pass through unchanged.
 */
fun AccountingDocumentsInvoiceProduct.mapToRequest(): AccountingDocumentsInvoiceProductRequest =
    AccountingDocumentsInvoiceProductRequest(
        amount,
        price,
        product.id.value,
        sum,
        content,
        discount,
        discountPercent
    )

/**
 * Nullable ids become their raw value or null, and a null discount or null products list stays
 * null; an empty products list still yields an empty ArrayList. All arguments are positional, so
 * swapping two neighbouring fields of the same type would still compile.
 */
fun AccountingDocumentsInvoiceNew.mapToRequest():AccountingDocumentsInvoiceRequest = with(this){
    AccountingDocumentsInvoiceRequest(
        clientId?.value,
        accountId,
        comment,
        contractId?.value,
        date,
        discount?.let { discount -> ApiAccountingDocumentsInvoiceDetailsDiscount(
            when(discount.type) {
                // The when is an expression over an enum, so a new domain discount type fails to
                // compile until it is mapped here.
                DomainDiscountType.NONE -> AccountingDocumentsInvoiceDetailsDiscountType.NONE
                DomainDiscountType.POSITIONS -> AccountingDocumentsInvoiceDetailsDiscountType.POSITIONS
                DomainDiscountType.INVOICE -> AccountingDocumentsInvoiceDetailsDiscountType.INVOICE
            },
            discount.sum
        ) },
        dueDate,
        products?.map { it.mapToRequest() }?.let { ArrayList(it) },
        when(invoiceStatus){
            DomainAccountingDocumentsInvoiceStatus.NOT_PAID -> AccountingDocumentsInvoiceStatus.NOT_PAID
            DomainAccountingDocumentsInvoiceStatus.PAID -> AccountingDocumentsInvoiceStatus.PAID
            // This is the only status whose name differs between layers: domain PARTIALLY_PAID
            // becomes API PARTIALLY.
            DomainAccountingDocumentsInvoiceStatus.PARTIALLY_PAID -> AccountingDocumentsInvoiceStatus.PARTIALLY
            DomainAccountingDocumentsInvoiceStatus.CANCELLED -> AccountingDocumentsInvoiceStatus.CANCELLED
            // invoiceStatus may be null, and it is then sent as a null status.
            null -> null
        },
        template
    )
}
