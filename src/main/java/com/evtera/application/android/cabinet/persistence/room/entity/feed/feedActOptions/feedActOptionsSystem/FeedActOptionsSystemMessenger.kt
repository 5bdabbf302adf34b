/*
 * Pairs a messenger type with the agent it concerns.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

import androidx.room.Embedded
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedMessengerType

/**
 * The agent is a FeedAuthor embedded under the agent_ prefix, so its fields become agent_ columns
 * next to the type column.
 */
data class FeedActOptionsSystemMessenger(
    @JvmField val type: FeedMessengerType,
    @Embedded(prefix = "agent_")
    @JvmField val agent: FeedAuthor,
)
