package com.evtera.application.cabinet.domain.model.core.debt.statement

import java.util.Date

/**
 * Период выписки.
 *
 * @property [type] тип
 * @property [start] начало
 * @property [end] конец
 * @property [mark] метка
 */
data class DebtBankStatementPeriod(val type: DebtPeriodType, val start: Date, val end: Date, val mark: Boolean)
