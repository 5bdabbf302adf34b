package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

/**
 * No total is stored, so a total has to be summed from processing, ready and error.
 */
class FeedActOptionsSystemRecognition(
    val processing: Int,
    val ready: Int,
    val error: Int,
)
