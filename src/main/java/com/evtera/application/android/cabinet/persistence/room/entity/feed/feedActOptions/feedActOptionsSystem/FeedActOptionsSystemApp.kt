package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

/**
 * No field is nullable; num is stored as an integer column.
 */
class FeedActOptionsSystemApp(
        val action: FeedActOptionsSystemAppState,
        val num: Int,
        val type: FeedActOptionsSystemAppType,
        val conf: String
)
