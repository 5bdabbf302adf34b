/*
 * Builds the domain sale details from the API response. An empty domain object is created and each
 * property is assigned from the API fields. Nested parts are handed to other mapToDomain
 * extensions: printed forms, invoice, operation type, account and files. Shipping and its two
 * parties are rebuilt inline. Products and services are merged into one list, and each item's unit
 * shorthand is looked up in the supplied units.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.sale

import com.evtera.application.android.cabinet.core.repository.mappers.mapToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.mapToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.invoice.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.CabinetContracts
import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsSaleStatus as ApiAccountingDocumentsSaleStatus
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.sale.AccountingDocumentsSaleDetails as ApiAccountingDocumentSaleDetails
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceProductInfo
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProductId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsClientBase
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleDetails
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleShipping
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleStatus
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.unit.AccountingDocumentsUnit
import com.evtera.library.commons.nullIfEmpty

/**
 * units is read only when building products, and server only when mapping files; neither is used
 * anywhere else.
 */
fun ApiAccountingDocumentSaleDetails.mapToDomain(
    units: List<AccountingDocumentsUnit>,
    server: CabinetContracts.Server
): AccountingDocumentsSaleDetails {
    // with makes the API fields reachable unqualified, while it inside also is the new domain
    // object, so it.name = name copies the API name into the domain.
    with(this) {
        // The object starts empty from its no-arg constructor and is returned only after the also
        // block has assigned every property below.
        return AccountingDocumentsSaleDetails().also {
            it.identity = AccountingDocumentsSaleId(id)
            it.clientId = AccountingDocumentsClientId(clientId)
            // clientId is wrapped without a null check, while contractId becomes a domain id only
            // when present and otherwise stays null.
            it.contractId = contractId?.let(::AccountingDocumentsContractId)
            it.orgId = orgId
            it.storeId = storeId
            it.name = name
            it.number = number
            it.date = date
            // This is an exhaustive when over the API enum with no else, so a new API sale status
            // breaks compilation until it is mapped.
            it.status = when (status) {
                ApiAccountingDocumentsSaleStatus.NOT_SIGNED -> AccountingDocumentsSaleStatus.NOT_SIGNED
                ApiAccountingDocumentsSaleStatus.SIGNED -> AccountingDocumentsSaleStatus.SIGNED
            }
            it.operationType = operationType.mapToDomain()
            it.sum = sum
            it.template = template
            it.comment = comment
            // x names each element because it already refers to the domain object. An empty
            // printedforms list gives an empty list.
            it.printedForms = printedforms.map { x -> x.mapToDomain() }
            // A missing invoice leaves the domain invoice null.
            it.invoice = invoice?.mapToDomain()
            it.paid = paid
            // shipping itself is read without a null check. Inside run, fields such as address and
            // trackNumber are read from the shipping object.
            it.shipping = shipping.run shipping@{
                AccountingDocumentsSaleShipping(
                    isUniversalDocument = isUniversalDocument,
                    methodId = methodId,
                    address = address,
                    trackNumber = trackNumber,
                    consignor = consignor?.run consignor@{
                        // Inside the nested run, unqualified id and name look first at the
                        // consignor, then at shipping and the sale details, which are also in
                        // scope. A null consignor leaves the field null. The consignee below is
                        // built the same way.
                        AccountingDocumentsClientBase(
                            id = id,
                            name = name.nullIfEmpty()
                        )
                    },
                    consignee = consignee?.run consignee@{
                        AccountingDocumentsClientBase(
                            id = id,
                            name = name.nullIfEmpty()
                        )
                    },
                )
            }
            // Products and services go into one list, products first. Discounts are fixed at zero
            // and each item's own sum is kept. A unitId with no matching unit leaves unitShorthand
            // null, and missing content or name become empty strings.
            it.products =
                (products + services).map { item ->
                    AccountingDocumentsInvoiceProduct.restore(
                        identity = AccountingDocumentsProductId(item.product.id),
                        product = AccountingDocumentsInvoiceProductInfo(
                            id = AccountingDocumentsProductId(item.product.id),
                            unitId = item.product.unitId,
                            name = item.product.name,
                            service = item.product.service,
                            unitShorthand = units.find { it.id == item.product.unitId }?.shorthand,
                            vendorCode = item.product.vendorCode,
                        ),
                        content = item.content.orEmpty(),
                        name = item.name.orEmpty(),
                        price = item.price,
                        amount = item.amount,
                        discount = 0.0,
                        discountPercent = 0.0,
                        sum = item.sum,
                        invoiceId = item.invoiceId?.let(::AccountingDocumentsInvoiceId)
                    )
                }
            // Each file is mapped with the server passed into this function.
            it.files = files.map { x -> x.mapToDomain(server) }
            // A null account stays null.
            it.account = account?.mapToDomain()
        }
    }
}
