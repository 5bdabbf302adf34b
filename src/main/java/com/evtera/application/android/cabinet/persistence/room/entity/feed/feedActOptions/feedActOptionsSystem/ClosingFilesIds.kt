/*
 * Debit, client and contract identifiers of closing files, each kept as one text column.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

data class ClosingFilesIds(
        @JvmField val debits: String,
        @JvmField val clients: String,
        @JvmField val contracts: String
)
