package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.Embedded
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor

/**
 * agent and author both flatten FeedAuthor's columns into the owning row.
 */
class FeedActOptionsSystemNewAgent(
    val name: String,
    @Embedded
    val agent: FeedAuthor,
    @Embedded
    val author: FeedAuthor,
    val comment: String,
)
