package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions

import java.util.Date

/**
 * Embedded as an assignment's source; only date may be null.
 */
data class FeedActOptionsAssignmentSource(
    @JvmField val id: String,
    @JvmField val date: Date?,
    @JvmField val type: FeedActOptionsAssignmentSourceType
)
