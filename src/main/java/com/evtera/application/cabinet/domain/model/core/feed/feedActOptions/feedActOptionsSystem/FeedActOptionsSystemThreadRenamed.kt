/*
 * Pairs a thread's id and name with its act and topic ids.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

data class FeedActOptionsSystemThreadRenamed(
    val id: String,
    val name: String,
    val actId: String,
    val topicId: String
)
