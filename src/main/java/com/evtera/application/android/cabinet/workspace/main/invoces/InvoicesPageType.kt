package com.evtera.application.android.cabinet.workspace.main.invoces

/** The tabs of the invoices screen. */
enum class InvoicesPageType {
    OVERDUE_DEBT,
    DEBT,
    BILL,
}
