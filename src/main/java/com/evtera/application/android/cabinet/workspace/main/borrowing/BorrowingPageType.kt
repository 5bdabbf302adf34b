package com.evtera.application.android.cabinet.workspace.main.borrowing

/** The tabs of the borrowing screen. */
enum class BorrowingPageType {
    DEBT,
    LOAN,
}
