/*
 * Turns a server invoice-details response into domain invoice details, and reduces domain details
 * to the short invoice summary a sale refers to. The first mapper copies header fields into a
 * nested AccountingDocumentsInvoice. It also translates status, printed forms, discount, line
 * products, account and linked sales, and fills each product's unit shorthand from a
 * caller-supplied unit list. The second mapper reads only identity and the nested invoice, so it
 * expects details shaped the way the first mapper builds them.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.invoice

import com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsInvoiceDetailsDiscountType
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.AccountingDocumentsClientId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.contract.AccountingDocumentsContractId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoice
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceDetails
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsProductId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleInvoice
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.unit.AccountingDocumentsUnit

/**
 * units serves only to look up unit shorthands. A product whose unitId matches no unit, or any
 * product when the list is empty, gets a null unitShorthand; if several units share an id, the
 * first one wins.
 */
fun com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice.AccountingDocumentsInvoiceDetails.mapToDomain(
    units: List<AccountingDocumentsUnit>
): AccountingDocumentsInvoiceDetails {
    // this@mapToDomain is the response, while plain this inside apply is the domain object being
    // filled.
    return AccountingDocumentsInvoiceDetails().apply {
        // identity and invoice.id are both built from the same response id, so the two stay equal
        // for every mapped invoice.
        identity = AccountingDocumentsInvoiceId(
            value = this@mapToDomain.id
        )
        // contractId stays null when the invoice has no contract. Printed forms are mapped one by
        // one into a new mutable list.
        invoice = AccountingDocumentsInvoice(
            id = AccountingDocumentsInvoiceId(
                value = this@mapToDomain.id
            ),
            orgId = this@mapToDomain.orgId,
            clientId = AccountingDocumentsClientId(
                value = this@mapToDomain.clientId
            ),
            contractId = this@mapToDomain.contractId?.let { contractId ->
                AccountingDocumentsContractId(
                    value = contractId
                )
            },
            name = this@mapToDomain.name,
            number = this@mapToDomain.number,
            date = this@mapToDomain.date,
            status = this@mapToDomain.status.mapToDomain(),
            sum = this@mapToDomain.sum,
            dueDate = this@mapToDomain.dueDate,
            template = this@mapToDomain.template,
            printedforms = this@mapToDomain.printedforms.mapTo(mutableListOf()) { printedForm ->
                printedForm.mapToDomain()
            }
        )
        paid = this@mapToDomain.paid
        // discount is read without a null check and always produces a domain discount. Its type is
        // translated by name between NONE, POSITIONS and INVOICE, and its sum is copied.
        discount = this@mapToDomain.discount.let { discount ->
            com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceDetailsDiscount(
                type = when (discount.type) {
                    AccountingDocumentsInvoiceDetailsDiscountType.NONE -> com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceDetailsDiscountType.NONE

                    AccountingDocumentsInvoiceDetailsDiscountType.POSITIONS -> com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceDetailsDiscountType.POSITIONS

                    AccountingDocumentsInvoiceDetailsDiscountType.INVOICE -> com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceDetailsDiscountType.INVOICE
                },
                sum = discount.sum
            )
        }
        comment = this@mapToDomain.comment
        // The line's identity and its product info both take product.id. A null line name becomes
        // an empty string. amount, sum and discount carry over by name.
        // For example, a line with amount 2 and price 100 keeps whatever sum the server sent,
        // because nothing is recomputed here.
        products = this@mapToDomain.products.map { invoiceProduct ->
            com.evtera.application.cabinet.domain.model.core.accountingDocuments.products.AccountingDocumentsInvoiceProduct.restore(
                identity = AccountingDocumentsProductId(
                    value = invoiceProduct.product.id
                ),
                product = invoiceProduct.product.let { product ->
                    com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceProductInfo(
                        id = AccountingDocumentsProductId(
                            value = product.id
                        ),
                        name = product.name,
                        vendorCode = product.vendorCode,
                        unitId = product.unitId,
                        service = product.service,
                        unitShorthand = units.find { unit ->
                            unit.id == product.unitId
                        }?.shorthand
                    )
                },
                name = invoiceProduct.name ?: "",
                content = invoiceProduct.content,
                amount = invoiceProduct.amount,
                price = invoiceProduct.price,
                sum = invoiceProduct.sum,
                discount = invoiceProduct.discount,
                discountPercent = invoiceProduct.discountPercent
            )
        }
        // An absent account yields null. A present one is converted by the mapToDomain overloads
        // imported from the accountingDocuments mappers package.
        account = this@mapToDomain.account?.mapToDomain()
        // Each linked sale keeps only its id, name, number and date.
        sales = this@mapToDomain.sales.map { invoiceSale ->
            com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceSale(
                id = AccountingDocumentsSaleId(
                    value = invoiceSale.id
                ),
                name = invoiceSale.name,
                number = invoiceSale.number,
                date = invoiceSale.date
            )
        }
    }
}

/**
 * Builds the sale's view of an invoice: the id comes from identity and the rest from the nested
 * invoice. sum, template, printed forms, products, discount and sales are not carried over.
 */
fun AccountingDocumentsInvoiceDetails.mapToSaleInvoice(): AccountingDocumentsSaleInvoice {
    return AccountingDocumentsSaleInvoice(
        id = this@mapToSaleInvoice.identity,
        name = this@mapToSaleInvoice.invoice.name,
        number = this@mapToSaleInvoice.invoice.number,
        date = this@mapToSaleInvoice.invoice.date,
        status = this@mapToSaleInvoice.invoice.status,
        dueDate = this@mapToSaleInvoice.invoice.dueDate
    )
}
