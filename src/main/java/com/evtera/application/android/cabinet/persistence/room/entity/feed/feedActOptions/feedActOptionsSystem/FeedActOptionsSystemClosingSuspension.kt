/*
 * Holds the payload of a system feed event about closing a suspension, with a status, author,
 * date, reason and three plain integer counts.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.Embedded
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor
import java.util.Date

/**
 * Only author and ids are embedded, under the author_ and ids_ prefixes. docs, clients and
 * contracts are stored as separate integer columns.
 */
data class FeedActOptionsSystemClosingSuspension(
    @JvmField val status: FeedActOptionsSystemSuspensionRequestStatus,
    @Embedded(prefix = "author_")
    @JvmField val author: FeedAuthor,
    @JvmField val date: Date,
    @JvmField val reason: String,
    @JvmField val docs: Int,
    @JvmField val clients: Int,
    @JvmField val contracts: Int,
    @Embedded(prefix = "ids_")
    @JvmField val ids: ClosingFilesIds,
)
