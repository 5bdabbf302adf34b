/*
 * Holds a new-agent event, with a name and a comment plus two FeedAuthor values.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.Embedded
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor

/**
 * Both agent and author are FeedAuthor. Their separate agent_ and author_ prefixes keep their
 * identical field names from clashing as columns.
 */
data class FeedActOptionsSystemNewAgent(
    @JvmField val name: String,
    @Embedded(prefix = "agent_")
    @JvmField val agent: FeedAuthor,
    @Embedded(prefix = "author_")
    @JvmField val author: FeedAuthor,
    @JvmField val comment: String,
)
