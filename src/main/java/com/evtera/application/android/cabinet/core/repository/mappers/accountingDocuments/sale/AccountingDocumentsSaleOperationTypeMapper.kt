/*
 * Translates an API sale operation type into the domain enum constant of the same name, one branch
 * per constant. The when has no else branch, so a constant added to the API enum stops this from
 * compiling until a branch is written.
 */
package com.evtera.application.android.cabinet.core.repository.mappers.accountingDocuments.sale

import com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale.AccountingDocumentsSaleOperationType
import com.evtera.application.android.cabinet.persistence.api.enums.AccountingDocumentsSaleOperationType as AccountingDocumentsSaleOperationTypeApi

fun AccountingDocumentsSaleOperationTypeApi.mapToDomain(): AccountingDocumentsSaleOperationType {
    return when (this) {
        AccountingDocumentsSaleOperationTypeApi.GOODS -> AccountingDocumentsSaleOperationType.GOODS
        AccountingDocumentsSaleOperationTypeApi.SERVICES -> AccountingDocumentsSaleOperationType.SERVICES
        AccountingDocumentsSaleOperationTypeApi.COMMISSION -> AccountingDocumentsSaleOperationType.COMMISSION
        // NO_OWNERSHIP and EQUIPMENT are never produced by the new-sale request mapper, yet they
        // still map here.
        AccountingDocumentsSaleOperationTypeApi.NO_OWNERSHIP -> AccountingDocumentsSaleOperationType.NO_OWNERSHIP
        AccountingDocumentsSaleOperationTypeApi.EQUIPMENT -> AccountingDocumentsSaleOperationType.EQUIPMENT
    }
}
