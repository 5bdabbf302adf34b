/*
 * Counts of closing files for debits, clients and contracts, one integer column each.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

data class FeedActOptionsSystemClosingFileCount(
        @JvmField val debits: Int,
        @JvmField val clients: Int,
        @JvmField val contracts: Int
)
