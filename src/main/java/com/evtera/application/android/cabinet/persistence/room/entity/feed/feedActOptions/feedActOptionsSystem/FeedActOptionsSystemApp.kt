/*
 * Application event detail: an action, a number, a type and configuration text, stored inline as
 * four columns.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

data class FeedActOptionsSystemApp(
        @JvmField val action: FeedActOptionsSystemAppState,
        @JvmField val num: Int,
        @JvmField val type: FeedActOptionsSystemAppType,
        @JvmField val conf: String
)
