/*
 * Lists the two signing states of a sale document.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.sale

enum class AccountingDocumentsSaleStatus {
    NOT_SIGNED,
    SIGNED
}
