/*
 * Progress of a file batch: the total amount and the number done.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

data class FeedActOptionsSystemClosingFileFiles(
        @JvmField val amount: Int,
        @JvmField val done: Int
)
