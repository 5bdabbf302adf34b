/*
 * Lists the states of a debt period: ok, no data or no info.
 */
package com.evtera.application.cabinet.domain.model.core.debt.statement

enum class DebtPeriodType {
    OK,
    NO_DATA,
    NO_INFO
}
