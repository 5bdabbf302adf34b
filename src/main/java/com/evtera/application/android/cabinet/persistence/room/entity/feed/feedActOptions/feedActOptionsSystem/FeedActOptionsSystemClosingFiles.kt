/*
 * Holds the payload of a system feed event about closing files, with a status, date, author,
 * reason, a file set, counts and ids.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.Embedded
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor
import java.util.Date

/**
 * Room flattens each embedded object into this row. The author_, count_ and ids_ prefixes keep
 * their column names apart, while files adds its own column names unprefixed.
 */
data class FeedActOptionsSystemClosingFiles(
    @JvmField val status: FeedActOptionsSystemClosingFileStatus,
    @JvmField val date: Date,
    @Embedded(prefix = "author_")
    @JvmField val author: FeedAuthor,
    @JvmField val reason: String,
    @Embedded
    @JvmField val files: FeedActOptionsSystemClosingFileFiles,
    @Embedded(prefix = "count_")
    @JvmField val count: FeedActOptionsSystemClosingFileCount,
    @Embedded(prefix = "ids_")
    @JvmField val ids: ClosingFilesIds,
)
