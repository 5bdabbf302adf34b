package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.Embedded
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor
import java.util.Date

/**
 * suspensionDate is always set while date may be null; author is flattened into the row.
 */
class FeedActOptionsSystemSuspensionRequest(
    val suspensionDate: Date,
    val status: FeedActOptionsSystemSuspensionRequestStatus,
    val reason: String,
    val date: Date?,
    @Embedded
    val author: FeedAuthor,
    val type: FeedActOptionsSystemSuspensionRequestType,
)
