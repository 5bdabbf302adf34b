/*
 * Holds the id, name, act id and topic id of a renamed thread.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.ColumnInfo

/**
 * It has no author, date or status, only four string columns.
 */
data class FeedActOptionsSystemThreadRenamed(
    @JvmField val id: String,
    @JvmField val name: String,
    @ColumnInfo
    @JvmField val actId: String,
    @ColumnInfo
    @JvmField val topicId: String,
)
