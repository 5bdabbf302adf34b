/*
 * Bundles contract state, tariff and margin, all three non-null, into one value.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument

data class FeedActOptionsDocumentContract(

    val state: FeedActOptionsDocumentContractState,
    val tariff: TariffId,
    val margin: FeedActOptionsDocumentContractMargin

)
