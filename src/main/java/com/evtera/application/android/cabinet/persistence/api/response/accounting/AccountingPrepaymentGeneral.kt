/*
 * Holds prepayment summary totals as two Double amounts.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accounting

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding requires both.
 */
@Serializable
data class AccountingPrepaymentGeneral(
    val debit: Double,
    val credit: Double
)
