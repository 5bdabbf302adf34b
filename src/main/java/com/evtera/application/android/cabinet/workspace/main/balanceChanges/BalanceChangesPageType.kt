package com.evtera.application.android.cabinet.workspace.main.balanceChanges

/** The tabs of the receipts and expenses screen. */
enum class BalanceChangesPageType {
    BANK,
    CASH,
}
