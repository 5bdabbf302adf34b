package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions

import androidx.room.Embedded

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor

/**
 * Pairs an author with a phone number; neither may be null.
 */
data class FeedActOptionsPhonecallContact(
    @Embedded(prefix = "author_")
    @JvmField val author: FeedAuthor,
    @JvmField val number: String
)
