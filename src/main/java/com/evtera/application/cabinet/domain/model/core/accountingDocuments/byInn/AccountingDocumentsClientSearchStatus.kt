/*
 * Lists the outcomes of a client search, including service and request errors.
 */
package com.evtera.application.cabinet.domain.model.core.accountingDocuments.byInn

enum class AccountingDocumentsClientSearchStatus {
    FOUND,
    CREATE,
    NOT_FOUND,
    SERVICE_ERROR,
    REQUEST_ERROR,
    ADDED
}
