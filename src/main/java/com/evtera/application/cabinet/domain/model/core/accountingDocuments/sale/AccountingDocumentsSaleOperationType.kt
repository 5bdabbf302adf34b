/*
 * Lists five kinds of sale operation, from goods and services to equipment.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale

enum class AccountingDocumentsSaleOperationType {
    GOODS,
    SERVICES,
    COMMISSION,
    NO_OWNERSHIP,
    EQUIPMENT
}
