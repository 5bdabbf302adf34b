package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.Embedded
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor
import java.util.Date

/**
 * docs, clients and contracts are plain count columns, and ids is flattened into the same row as
 * author.
 */
class FeedActOptionsSystemClosingSuspension(
    val status: FeedActOptionsSystemSuspensionRequestStatus,
    @Embedded
    val author: FeedAuthor,
    val date: Date,
    val reason: String,
    val docs: Int,
    val clients: Int,
    val contracts: Int,
    @Embedded
    val ids: ClosingFilesIds,
)
