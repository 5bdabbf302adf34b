/*
 * Debit and credit lists of indicators, the list form of the prepayment summary; both are
 * lateinit.
 */
package com.evtera.application.cabinet.domain.model.core.accounting

import kotlinx.collections.immutable.ImmutableList

class AccountingPrepayment {

    lateinit var debit: ImmutableList<AccountingIndicator>
    lateinit var credit: ImmutableList<AccountingIndicator>

}
