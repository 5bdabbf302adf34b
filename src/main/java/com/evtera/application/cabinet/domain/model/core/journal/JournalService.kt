/*
 * One service line of a journal; tariff, beyond and price may be null, but sum never is.
 */
package com.evtera.application.cabinet.domain.model.core.journal

data class JournalService(
    val name: String,
    val units: String,
    val tariff: Double?,
    val beyond: Double?,
    val price: Double?,
    val sum: Double,
    val comment: String
)
