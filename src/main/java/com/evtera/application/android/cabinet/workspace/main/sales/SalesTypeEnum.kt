package com.evtera.application.android.cabinet.workspace.main.sales

/** Sales grouped by counterparties or by nomenclature groups. */
enum class SalesTypeEnum {
    BY_COUNTERPARTIES,
    BY_GROUPS_NOMENCLATURE,
}
