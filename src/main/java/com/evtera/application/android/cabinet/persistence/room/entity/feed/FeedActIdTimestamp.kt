/*
 * Holds only an act's id and timestamp and has no table of its own.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed

data class FeedActIdTimestamp(
    @JvmField val id: String,
    @JvmField val timestamp: Long
)
