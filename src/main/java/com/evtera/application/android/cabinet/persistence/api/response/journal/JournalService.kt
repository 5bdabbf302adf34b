/*
 * Holds one service line of a journal: name, units, rates and sum.
 */
package com.evtera.application.android.cabinet.persistence.api.response.journal

import kotlinx.serialization.Serializable

/**
 * tariff, beyond and price may be null but sum may not; a missing comment defaults to an empty
 * string.
 */
@Serializable
class JournalService(
    val name: String,

    val units: String,

    val tariff: Double?,

    val beyond: Double?,

    val price: Double?,

    val sum: Double,

    val comment: String? = ""
)
