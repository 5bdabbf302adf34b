/*
 * Contract margin made of a sum and a nullable date parsed by HttpDateSerializer; the date has no
 * default, so its key must still appear.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsDocument

import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer

import java.util.Date

import kotlinx.serialization.Serializable

@Serializable
class FeedActOptionsDocumentContractMargin(
  val sum: Double,
  @Serializable(with = HttpDateSerializer::class)
  val date: Date?
)
