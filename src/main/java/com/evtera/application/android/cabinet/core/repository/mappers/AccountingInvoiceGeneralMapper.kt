/*
 * Converts the invoice summary API response into the domain model. Bills, debt and overdue are
 * each rounded to an Int and set on a new domain object.
 */
package com.evtera.application.android.cabinet.core.repository.mappers

import com.evtera.application.android.cabinet.persistence.api.response.accounting.AccountingInvoiceGeneral
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingInvoiceGeneral as DomainAccountingInvoiceGeneral

import kotlin.math.roundToInt

internal fun AccountingInvoiceGeneral.mapToDomain(): DomainAccountingInvoiceGeneral {
    // For example, 1.5 becomes 2 and 1.4 becomes 1. A NaN value makes roundToInt throw.
    val bills = this.bills.roundToInt()
    val debt = this.debt.roundToInt()
    val overdue = this.overdue.roundToInt()
    val general = DomainAccountingInvoiceGeneral()
    general.bills = bills
    general.debt = debt
    general.overdue = overdue
    return general
}
