/*
 * One-time part of a feed document: a status, an amount and the services held in a single text
 * column.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsDocument

data class FeedActOptionsDocumentOnetime(
        @JvmField val status: FeedActOptionsDocumentOnetimeStatus,
        @JvmField val sum: Double,
        @JvmField val services: String
)
