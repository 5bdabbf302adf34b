/*
 * Three closing debit states: DONE, AWAIT and SUSPENDED, as enum constants.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.debt.closing

enum class DebtDocumentClosingDebitStatus {
    DONE,
    AWAIT,
    SUSPENDED,
}
