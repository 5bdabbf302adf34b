/*
 * Carries bank and cash amounts as Double values; kotlinx.serialization requires both when
 * decoding.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accounting

import kotlinx.serialization.Serializable

@Serializable
data class AccountingBankroll(
    val bank: Double,
    val cash: Double
)
