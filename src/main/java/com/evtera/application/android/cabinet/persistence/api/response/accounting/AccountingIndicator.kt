/*
 * Holds one serializable named number: a string key with a Double value.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accounting

import kotlinx.serialization.Serializable

@Serializable
data class AccountingIndicator (
    val key: String,
    val value: Double
)
