/*
 * Serializable record of a free flag and five Double amounts; each JSON key matches its property
 * name.
 */
package com.evtera.application.android.cabinet.persistence.api.response.journal

import kotlinx.serialization.Serializable

@Serializable
data class JournalSum(
  val free: Boolean,
  val pricing: Double,
  val restoration: Double,
  val services: Double,
  val tariff: Double,
  val total: Double,
) {
  /**
   * The no-argument constructor fills every field with fixed values and sets free to true.
   */
  constructor() : this(
    free = true,
    pricing = 4.8,
    restoration = 0.19,
    services = 3.9,
    tariff = 5.9,
    total = 6.9,
  )
}
