package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions

import androidx.room.Embedded

/**
 * Both contacts are required, even for a missed call.
 */
data class FeedActOptionsPhonecall(
    @Embedded(prefix = "from_")
    @JvmField val from: FeedActOptionsPhonecallContact,
    @Embedded(prefix = "to_")
    @JvmField val to: FeedActOptionsPhonecallContact,
    @JvmField val missed: Boolean,
    @JvmField val duration: Int
)
