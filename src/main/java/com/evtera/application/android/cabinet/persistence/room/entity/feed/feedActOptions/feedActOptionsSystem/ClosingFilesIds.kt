package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

/**
 * Each group is held as a single String column.
 */
class ClosingFilesIds(
        val debits: String,
        val clients: String,
        val contracts: String
)
