/*
 * Holds a suspension request with its suspension date, status, type, reason and author, plus an
 * optional date.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.Embedded
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor
import java.util.Date

/**
 * suspensionDate is required while date may be null. status shares its enum type with
 * FeedActOptionsSystemClosingSuspension.
 */
data class FeedActOptionsSystemSuspensionRequest(
    @JvmField val suspensionDate: Date,
    @JvmField val status: FeedActOptionsSystemSuspensionRequestStatus,
    @JvmField val reason: String,
    @JvmField val date: Date?,
    @Embedded(prefix = "author_")
    @JvmField val author: FeedAuthor,
    @JvmField val type: FeedActOptionsSystemSuspensionRequestType,
)
