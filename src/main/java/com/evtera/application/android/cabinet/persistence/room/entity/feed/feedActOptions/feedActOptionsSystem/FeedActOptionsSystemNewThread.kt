/*
 * Describes a newly created thread by id and name, tied to an act and a topic, together with its
 * author.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.ColumnInfo
import androidx.room.Embedded
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor

/**
 * It uses the same id, name, actId and topicId layout as the renamed and closed thread classes.
 * Its author is stored in author_ columns.
 */
data class FeedActOptionsSystemNewThread(
    @JvmField val id: String,
    @JvmField val name: String,
    @ColumnInfo
    @JvmField val actId: String,
    @ColumnInfo
    @JvmField val topicId: String,
    @Embedded(prefix = "author_")
    @JvmField val author: FeedAuthor,
)
