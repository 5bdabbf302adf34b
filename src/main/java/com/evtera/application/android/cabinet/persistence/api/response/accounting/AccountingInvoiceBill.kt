/*
 * Holds a serializable entry that pairs a string key and Double value with a separate caption
 * string.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accounting

import kotlinx.serialization.Serializable

@Serializable
data class AccountingInvoiceBill (
    val key: String,
    val value: Double,
    val caption: String
)
