/*
 * Holds debt and loan as single Double totals; kotlinx.serialization requires both when decoding.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accounting

import kotlinx.serialization.Serializable

@Serializable
data class AccountingBorrowingGeneral(
    val debt: Double,
    val loan: Double
)
