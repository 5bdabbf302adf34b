/*
 * Converts a new sale accounting document from the domain model into the API request. Product
 * lines are split into goods and services by each product's service flag, and the operation type
 * is derived from which of the two groups is non-empty. Shipping and status are rebuilt as their
 * API counterparts, and the remaining fields pass through unchanged.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.sale

import com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.invoice.mapToRequest
import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsSaleOperationType
import com.evtera.application.android.cabinet.persistence.api.request.invoice.AccountingDocumentsSaleRequest
import com.evtera.application.android.cabinet.persistence.api.request.invoice.ShippingRequest
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsSaleNew
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleStatus
import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsSaleStatus as AccountingDocumentsSaleStatusApi

fun AccountingDocumentsSaleNew.mapToRequest(): AccountingDocumentsSaleRequest {

    val products = products

    // A null product list gives empty goods and services lists rather than null. Each kept line
    // goes through the invoice line mapper.
    val goods = products?.filter { !it.product.service }?.map { product ->
        product.mapToRequest()
    } ?: emptyList()

    val services = products?.filter { it.product.service }?.map { product ->
        product.mapToRequest()
    } ?: emptyList()

    // The mixed case must be tested first. For example, two goods plus one service gives
    // COMMISSION, services only gives SERVICES, and no lines at all gives a null operation type.
    val operationType = when {
        goods.isNotEmpty() && services.isNotEmpty() -> AccountingDocumentsSaleOperationType.COMMISSION
        services.isNotEmpty() -> AccountingDocumentsSaleOperationType.SERVICES
        goods.isNotEmpty() -> AccountingDocumentsSaleOperationType.GOODS
        else -> null
    }

    // Shipping is read without a null check, so every request carries a ShippingRequest with all
    // five fields copied.
    val shipping = shipping.let { shipping ->
        ShippingRequest(
            address = shipping.address,
            consigneeId = shipping.consigneeId,
            consignorId = shipping.consignorId,
            methodId = shipping.methodId,
            trackNumber = shipping.trackNumber
        )
    }
    return AccountingDocumentsSaleRequest(
        clientId = clientId,
        contractId = contractId,
        storeId = storeId,
        services = services,
        products = goods,
        operationType = operationType,
        accountId = accountId,
        comment = comment,
        date = date,
        invoiceId = invoiceId,
        shipping = shipping,
        status = status?.let { status ->
            when (status) {
                // A null domain status stays null, and each domain status maps to the API status
                // of the same name.
                AccountingDocumentsSaleStatus.NOT_SIGNED -> AccountingDocumentsSaleStatusApi.NOT_SIGNED
                AccountingDocumentsSaleStatus.SIGNED -> AccountingDocumentsSaleStatusApi.SIGNED
            }
        },
        sum = sum,
        template = template
    )
}
