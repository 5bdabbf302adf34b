/*
 * Converts an accounting bankroll API response into the domain model by rounding bank and cash and
 * setting them on a new domain instance.
 */
package com.evtera.application.android.cabinet.core.repository.mappers

import com.evtera.application.android.cabinet.persistence.api.response.accounting.AccountingBankroll
import com.evtera.application.cabinet.domain.model.core.accounting.AccountingBankroll as DomainAccountingBankroll

import kotlin.math.roundToInt

internal fun AccountingBankroll.mapToDomain(): DomainAccountingBankroll {
    // roundToInt rounds halves upward, so 2.5 becomes 3 and -2.5 becomes -2. It throws on NaN.
    val bank = this.bank.roundToInt()
    val cash = this.cash.roundToInt()
    val bankroll = DomainAccountingBankroll()
    bankroll.bank = bank
    bankroll.cash = cash
    return bankroll
}
