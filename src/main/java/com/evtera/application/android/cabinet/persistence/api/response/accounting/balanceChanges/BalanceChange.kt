/*
 * Serializable record of one balance change: a caption, a key and a Double value.
 */
package com.evtera.application.android.cabinet.persistence.api.response.accounting.balanceChanges

import kotlinx.serialization.Serializable

@Serializable
class BalanceChange(
    val caption: String,
    val key: String,
    val value: Double
)
