package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions

import androidx.room.Embedded

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor

/**
 * Agent embeds as author columns; subject, from, to are non-null.
 */
class FeedActOptionsEmail(
    val subject: String,
    @Embedded
    val agent: FeedAuthor,
    val from: String,
    val to: String
)
