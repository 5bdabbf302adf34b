/*
 * Room converters that store FeedMode as snake_case text, for example SINGLE_TOPIC as
 * "single_topic", and restore it. Both methods need a branch for every mode.
 */
package com.evtera.application.android.cabinet.persistence.room.converters

import androidx.room.TypeConverter
import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedMode

object FeedModeConverter {

    @TypeConverter
    @JvmStatic
    fun fromFeedMode(mode: FeedMode): String {
        return when (mode) {
            FeedMode.TOPICS -> "topics"
            FeedMode.SINGLE_TOPIC -> "single_topic"
            FeedMode.TARGET_TOPIC -> "target_topic"
            FeedMode.LIMITED_WRITERS -> "limited_writers"
        }
    }

    @TypeConverter
    @JvmStatic
    fun toFeedMode(feedMode: String): FeedMode {
        // Only the four strings written by fromFeedMode are accepted. Anything else throws
        // IllegalArgumentException, whose message calls the value a feed side.
        return when (feedMode) {
            "topics" -> FeedMode.TOPICS
            "single_topic" -> FeedMode.SINGLE_TOPIC
            "target_topic" -> FeedMode.TARGET_TOPIC
            "limited_writers" -> FeedMode.LIMITED_WRITERS

            else -> throw IllegalArgumentException("Unknown feed side $feedMode")
        }
    }
}
