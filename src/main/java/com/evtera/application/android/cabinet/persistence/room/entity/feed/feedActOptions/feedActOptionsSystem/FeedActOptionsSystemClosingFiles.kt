package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.Embedded
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor
import java.util.Date

/**
 * Embedded fields are flattened into the owning row's columns, so column names from FeedAuthor and
 * the other embedded types must not clash.
 */
class FeedActOptionsSystemClosingFiles(
    val status: FeedActOptionsSystemClosingFileStatus,
    val date: Date,
    @Embedded
    val author: FeedAuthor,
    val reason: String,
    @Embedded
    val files: FeedActOptionsSystemClosingFileFiles,
    @Embedded
    val count: FeedActOptionsSystemClosingFileCount,
    @Embedded
    val ids: ClosingFilesIds,
)
