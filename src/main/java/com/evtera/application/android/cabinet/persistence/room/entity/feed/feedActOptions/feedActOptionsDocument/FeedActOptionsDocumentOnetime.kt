package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument

/**
 * Services are held as one String column alongside the required status and sum.
 */
class FeedActOptionsDocumentOnetime(
        val status: FeedActOptionsDocumentOnetimeStatus,
        val sum: Double,
        val services: String
)
