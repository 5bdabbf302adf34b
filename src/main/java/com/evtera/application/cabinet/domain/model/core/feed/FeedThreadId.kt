/*
 * Wraps a feed thread's string id in a type of its own.
 */
package com.evtera.application.cabinet.domain.model.core.feed

data class FeedThreadId(
    val value: String
)
