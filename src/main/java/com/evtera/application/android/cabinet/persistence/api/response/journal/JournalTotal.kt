/*
 * Serializable holder of three Int fields, keyed by property name.
 */
package com.evtera.application.android.cabinet.persistence.api.response.journal

import kotlinx.serialization.Serializable

@Serializable
data class JournalTotal(
  val beyond: Int,
  val free: Int,
  val tariff: Int,
)
