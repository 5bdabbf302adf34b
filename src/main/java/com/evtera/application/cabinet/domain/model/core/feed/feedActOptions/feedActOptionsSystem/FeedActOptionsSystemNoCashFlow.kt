/*
 * Pairs a bank account with required start and end dates that bound a period.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.cabinet.domain.model.core.debt.statement.DebtBankAccount

import java.util.Date

data class FeedActOptionsSystemNoCashFlow(
    val account: DebtBankAccount,
    val start: Date,
    val end: Date
)
