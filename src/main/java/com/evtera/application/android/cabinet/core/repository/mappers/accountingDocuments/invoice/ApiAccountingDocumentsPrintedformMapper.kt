/*
 * Copies an API printed form into the domain printed form field by field, with no conversion.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.invoice

import com.evtera.application.android.cabinet.persistence.api.response.accountingDocuments.invoice.AccountingDocumentsPrintedform as ApiAccountingDocumentsPrintedform
import com.evtera.application.cabinet.domain.model.core.accountingDocuments.invoice.AccountingDocumentsPrintedform

fun ApiAccountingDocumentsPrintedform.mapToDomain(): AccountingDocumentsPrintedform {
    with(this) {
        // The six values are positional and must follow the domain constructor's parameter order.
        return AccountingDocumentsPrintedform(
            order, command, id, form, manager, handler
        )
    }
}
