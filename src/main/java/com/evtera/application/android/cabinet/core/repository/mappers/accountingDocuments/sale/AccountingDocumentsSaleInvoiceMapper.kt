/*
 * Maps the short invoice attached to a sale from its API form to the domain form, wrapping the id
 * and converting the status.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.sale

import com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.invoice.mapToDomain
import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.sale.AccountingDocumentsSaleInvoice as ApiAccountingDocumentsSaleInvoice
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsInvoiceId
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleInvoice

fun ApiAccountingDocumentsSaleInvoice.mapToDomain(): AccountingDocumentsSaleInvoice = with(this){
    // Arguments are positional. status is converted by a mapToDomain imported from the invoice
    // mappers, while name, number and both dates are copied as they are.
    AccountingDocumentsSaleInvoice(
        AccountingDocumentsInvoiceId(id),
        name,
        number,
        date,
        status.mapToDomain(),
        dueDate
    )
}
