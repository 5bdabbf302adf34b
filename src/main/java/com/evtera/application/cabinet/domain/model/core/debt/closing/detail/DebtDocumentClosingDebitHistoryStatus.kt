/*
 * Lists the events in a debit's history: file steps, the start and end of a suspension, and the
 * outcomes of an assignment request.
 */
package com.evtera.application.cabinet.domain.model.core.debt.closing.detail

enum class DebtDocumentClosingDebitHistoryStatus {
    FILES_SENT,
    FILES_DENIED,
    FILES_APPROVED,
    FILES_PROCESSING,
    FILES_DONE,
    SUSPENSION_STARTED,
    SUSPENSION_ENDED,
    ASSIGNMENT_REQUESTED,
    ASSIGNMENT_APPROVED,
    ASSIGNMENT_DENIED
}
