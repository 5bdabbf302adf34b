/*
 * Wraps a feed topic's string id in a type of its own.
 */
package com.evtera.application.cabinet.domain.model.core.feed

data class FeedTopicId(
    val value: String
)
