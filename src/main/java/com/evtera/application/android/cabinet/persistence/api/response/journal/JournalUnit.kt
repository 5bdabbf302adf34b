/*
 * Serializable record of three strings and two JournalTotal values, client and booker.
 */
package com.evtera.application.android.cabinet.persistence.api.response.journal

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The id property maps to the JSON key unit, not id.
 */
@Serializable
class JournalUnit(
  @SerialName("unit") val id: String,
  val group: String,
  val name: String,
  val client: JournalTotal,
  val booker: JournalTotal,
)
