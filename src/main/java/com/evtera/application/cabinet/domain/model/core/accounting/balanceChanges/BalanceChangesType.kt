/*
 * Lists the two directions of a balance change: receipts or expenses.
 */
package com.evtera.application.cabinet.domain.model.core.accounting.balanceChanges

enum class BalanceChangesType {
    RECEIPTS,
    EXPENSES
}
