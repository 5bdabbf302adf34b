/*
 * Integer counts split into beyond, free and tariff, kept for both client and booker.
 */
package com.evtera.application.cabinet.domain.model.core.journal

data class JournalTotal(
    val beyond: Int,
    val free: Int,
    val tariff: Int
)
