package com.evtera.application.android.cabinet.workspace.main.collapsingList.items

/**
 * The kinds of rows of the home summary; the ordinal is the row's view type.
 */
enum class ItemType {
    Debt,
    Documents,
    Balance,
    Arrival,
    Consumption,
    Sales,
    Customer,
    Vendor,
    Prepayment,
    Borrowing,
    Footer,
    Recommend,
}
