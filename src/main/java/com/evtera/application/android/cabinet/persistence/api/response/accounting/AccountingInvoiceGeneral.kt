/*
 * Holds invoice summary totals as plain Double amounts.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accounting

import kotlinx.serialization.Serializable

/**
 * No defaults, so decoding needs all three fields.
 */
@Serializable
data class AccountingInvoiceGeneral(
    val bills: Double,
    val debt: Double,
    val overdue: Double
)
