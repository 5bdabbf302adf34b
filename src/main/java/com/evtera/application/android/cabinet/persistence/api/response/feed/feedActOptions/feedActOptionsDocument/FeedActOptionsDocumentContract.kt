/*
 * Kotlinx-serializable contract model holding its state, tariff id and margin; all three fields
 * must be present when decoding.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsDocument

import kotlinx.serialization.Serializable

@Serializable
class FeedActOptionsDocumentContract(
  val state: FeedActOptionsDocumentContractState,
  val tariff: TariffId,
  val margin: FeedActOptionsDocumentContractMargin
)
