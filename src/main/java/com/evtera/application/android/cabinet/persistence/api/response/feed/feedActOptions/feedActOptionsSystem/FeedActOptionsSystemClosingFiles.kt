/*
 * Describes one closing-files feed action, combining its status, author, reason and ids with the
 * nested file progress and counts.
 */
package com.evtera.application.android.cabinet.persistence.api.response.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.android.cabinet.persistence.api.response.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.api.serializers.HttpDateSerializer

import java.util.Date

import kotlinx.serialization.Serializable

/**
 * The date is parsed by HttpDateSerializer. No property has a default, so each one must appear in
 * the decoded input.
 */
@Serializable
class FeedActOptionsSystemClosingFiles(
    val status: FeedActOptionsSystemClosingFileStatus,
    @Serializable(with = HttpDateSerializer::class)
    val date: Date,
    val author: FeedAuthor,
    val reason: String,
    val files: FeedActOptionsSystemClosingFileFiles,
    val count: FeedActOptionsSystemClosingFileCount,
    val ids: ClosingFilesIds
)
