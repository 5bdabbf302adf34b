/*
 * Statement period embedded into DebtBankStatement without a prefix, so type, start, end and mark
 * become columns there.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.debt.statements

import java.util.Date

data class DebtBankStatementPeriod (
    @JvmField val type: DebtPeriodType,
    @JvmField val start: Date,
    @JvmField val end: Date,
    @JvmField val mark: Boolean,
)
