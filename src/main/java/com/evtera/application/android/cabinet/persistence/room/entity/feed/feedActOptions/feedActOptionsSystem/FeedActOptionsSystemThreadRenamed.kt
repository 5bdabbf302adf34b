package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.ColumnInfo

/**
 * Only the thread identity and its new name are stored, with no author or date.
 */
class FeedActOptionsSystemThreadRenamed(
    val id: String,
    val name: String,
    @ColumnInfo
    val actId: String,
    @ColumnInfo
    val topicId: String,
)
