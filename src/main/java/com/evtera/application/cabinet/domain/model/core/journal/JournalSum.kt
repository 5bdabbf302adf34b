/*
 * Money breakdown of a journal by pricing, restoration, services and tariff, plus a total and a
 * free flag.
 */
package com.evtera.application.cabinet.domain.model.core.journal

data class JournalSum(
    val free: Boolean,
    val pricing: Double,
    val restoration: Double,
    val services: Double,
    val tariff: Double,
    val total: Double
)
