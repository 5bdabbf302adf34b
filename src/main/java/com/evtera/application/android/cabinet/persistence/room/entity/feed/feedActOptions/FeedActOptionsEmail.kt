package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions

import androidx.room.Embedded

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor

/**
 * Agent embeds as author columns; subject, from, to are non-null.
 */
data class FeedActOptionsEmail(
    @JvmField val subject: String,
    @Embedded(prefix = "agent_")
    @JvmField val agent: FeedAuthor,
    @JvmField val from: String,
    @JvmField val to: String
)
