/*
 * Describes a closing-files act as immutable values, combining status, date, author and reason
 * with nested file progress, per-kind counts and the related ids.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthor
import java.util.Date

data class FeedActOptionsSystemClosingFiles(
    val status: FeedActOptionsSystemClosingFileStatus,
    val date: Date,
    val author: FeedAuthor,
    val reason: String,
    val files: FeedActOptionsSystemClosingFileFiles,
    val count: FeedActOptionsSystemClosingFileCount,
    val ids: ClosingFilesIds
)
