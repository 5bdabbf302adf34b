/*
 * Holds three non-null Int values named processing, ready and error.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

data class FeedActOptionsSystemRecognition(
    val processing: Int,
    val ready: Int,
    val error: Int
)
