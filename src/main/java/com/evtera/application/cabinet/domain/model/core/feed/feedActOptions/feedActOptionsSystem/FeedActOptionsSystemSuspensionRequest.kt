/*
 * Describes a system feed entry for a suspension request, with its status, type, requested
 * suspension date, reason, author and an optional date.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthor
import java.util.Date

/**
 * Only date is nullable; every other field must be given.
 */
data class FeedActOptionsSystemSuspensionRequest(
    val status: FeedActOptionsSystemSuspensionRequestStatus,
    val suspensionDate: Date,
    val reason: String,
    val date: Date?,
    val author: FeedAuthor,
    val type: FeedActOptionsSystemSuspensionRequestType
)
