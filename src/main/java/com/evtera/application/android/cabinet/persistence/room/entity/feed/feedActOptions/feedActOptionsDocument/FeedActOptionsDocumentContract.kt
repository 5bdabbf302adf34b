package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument

import androidx.room.Embedded

/**
 * Columns of tariff and margin join the same row as the contract's state.
 */
class FeedActOptionsDocumentContract(
        val state: FeedActOptionsDocumentContractState,
        @Embedded
        val tariff: TariffId,
        @Embedded
        val margin: FeedActOptionsDocumentContractMargin
)
