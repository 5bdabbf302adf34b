package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

/**
 * Holds one Int per group: debits, clients and contracts.
 */
class FeedActOptionsSystemClosingFileCount(
        val debits: Int,
        val clients: Int,
        val contracts: Int
)
