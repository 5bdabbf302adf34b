package com.evtera.application.android.cabinet.workspace.main.prepayment

/** The tabs of the prepayment screen. */
enum class PrepaymentPageType {
    CREDIT,
    DEBIT,
}
