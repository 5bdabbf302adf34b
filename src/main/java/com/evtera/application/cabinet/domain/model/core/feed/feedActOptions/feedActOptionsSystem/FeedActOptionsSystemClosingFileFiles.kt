/*
 * Pairs an integer amount of files with a count of done ones.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

data class FeedActOptionsSystemClosingFileFiles(
    val amount: Int,
    val done: Int
)
