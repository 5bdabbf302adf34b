package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.ColumnInfo
import androidx.room.Embedded
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor

/**
 * A bare ColumnInfo keeps the property name as the column name, so renaming actId or topicId
 * renames the column.
 */
class FeedActOptionsSystemNewThread(
    val id: String,
    val name: String,
    @ColumnInfo
    val actId: String,
    @ColumnInfo
    val topicId: String,
    @Embedded
    val author: FeedAuthor,
)
