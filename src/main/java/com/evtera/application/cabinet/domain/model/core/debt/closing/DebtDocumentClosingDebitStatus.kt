/*
 * Lists a debit's states: done, awaiting or suspended.
 */
package com.evtera.application.cabinet.domain.model.core.debt.closing

enum class DebtDocumentClosingDebitStatus {
    DONE,
    AWAIT,
    SUSPENDED
}
