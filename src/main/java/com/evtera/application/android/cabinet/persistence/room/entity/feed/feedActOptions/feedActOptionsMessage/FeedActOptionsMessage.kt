/*
 * Message options of a feed action, stored inline with every field nullable. The recipient and
 * cabinet parts become prefixed columns, and prefixes stack. For example, a cabinet approval's
 * status becomes cabinet_approval_status, placed after any prefix the owning entity adds.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsMessage

import androidx.room.Embedded

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedAuthor
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedMessengerType

import java.util.Date

data class FeedActOptionsMessage(
        @JvmField val type: FeedMessengerType?,
        @JvmField val edited: Date?,
        @Embedded(prefix = "to_")
        @JvmField val to: FeedAuthor?,
        @Embedded(prefix = "cabinet_")
        @JvmField val cabinet: FeedActOptionsCabinet?
)
