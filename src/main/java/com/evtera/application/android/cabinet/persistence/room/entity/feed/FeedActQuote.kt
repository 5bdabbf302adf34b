package com.evtera.application.android.cabinet.persistence.room.entity.feed

import androidx.room.ColumnInfo
import androidx.room.Embedded

import java.util.Date

/**
 * Not a table of its own. Its fields, including both embedded authors, become columns of the
 * entity that embeds it.
 */
class FeedActQuote(
    val id: String,
    val type: FeedActType?,
    val date: Date,
    @Embedded val author: FeedAuthor,
    @Embedded val to: FeedAuthor?,
    val text: String,
    val messenger: FeedMessengerType?,
    @ColumnInfo val topicId: String
)
