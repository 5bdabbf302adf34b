/*
 * Holds one-time status, a Double sum and services as one String.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsDocument

data class FeedActOptionsDocumentOnetime(

    val status: FeedActOptionsDocumentOnetimeStatus,
    val sum: Double,
    val services: String

)
