/*
 * Counts recognition items by state.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

/**
 * Three plain integer columns: processing, ready and error.
 */
data class FeedActOptionsSystemRecognition(
    @JvmField val processing: Int,
    @JvmField val ready: Int,
    @JvmField val error: Int,
)
