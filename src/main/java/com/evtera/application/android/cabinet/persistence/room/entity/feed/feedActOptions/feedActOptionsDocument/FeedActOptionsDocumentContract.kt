/*
 * Contract part of a feed document, stored inline; prefixes stack, so under FeedActOptionsDocument
 * the tariff key lands in column contract_tariffId_key.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument

import androidx.room.Embedded

data class FeedActOptionsDocumentContract(
        @JvmField val state: FeedActOptionsDocumentContractState,
        @Embedded(prefix = "tariffId_")
        @JvmField val tariff: TariffId,
        @Embedded(prefix = "margin_")
        @JvmField val margin: FeedActOptionsDocumentContractMargin
)
