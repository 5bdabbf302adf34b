package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions

import androidx.room.Embedded

/**
 * Both contacts are required, even for a missed call.
 */
class FeedActOptionsPhonecall(
    @Embedded
    val from: FeedActOptionsPhonecallContact,
    @Embedded
    val to: FeedActOptionsPhonecallContact,
    val missed: Boolean,
    val duration: Int
)
