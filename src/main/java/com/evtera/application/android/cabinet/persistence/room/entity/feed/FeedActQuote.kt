/*
 * Snapshot of a quoted act, embedded in FeedAct under quote_, with no table of its own.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed

import androidx.room.ColumnInfo
import androidx.room.Embedded

import java.util.Date

/**
 * The author_ and to_ prefixes keep the two FeedAuthor column sets apart, and to may be null.
 */
data class FeedActQuote(
    @JvmField val id: String,
    @JvmField val type: FeedActType?,
    @JvmField val date: Date,
    @Embedded(prefix = "author_") @JvmField val author: FeedAuthor,
    @Embedded(prefix = "to_") @JvmField val to: FeedAuthor?,
    @JvmField val text: String,
    @JvmField val messenger: FeedMessengerType?,
    @ColumnInfo @JvmField val topicId: String
)
