package com.evtera.application.android.cabinet.persistence.room.entity.debt.statements

import java.util.Date

/**
 * As a data class, two periods are equal when all four fields match.
 */
data class DebtBankStatementPeriod (
    val type: DebtPeriodType,
    val start: Date,
    val end: Date,
    val mark: Boolean,
)
