/*
 * File counts embedded into DebtDocumentClosingDebitHistory without a prefix, as amount and done
 * columns.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.debt.closing.detail

class DebtDocumentClosingDebitHistoryFiles (
    @JvmField val amount: Int,
    @JvmField val done: Int,
)
