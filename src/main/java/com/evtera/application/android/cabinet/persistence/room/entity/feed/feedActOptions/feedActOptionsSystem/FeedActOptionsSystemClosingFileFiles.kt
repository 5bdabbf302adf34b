package com.evtera.application.android.cabinet.persistence.room.entity.feed.feedActOptions.feedActOptionsSystem

/**
 * Two Int columns, amount and done, with no bounds checked here.
 */
class FeedActOptionsSystemClosingFileFiles(
        val amount: Int,
        val done: Int
)
