/*
 * Immutable last act of a topic, with its id, timestamp, date and text.
 */
package com.evtera.application.cabinet.domain.model.core.feed

import java.util.Date

data class FeedStateLast(
    val id: FeedActId,
    val timestamp: Long,
    val date: Date,
    val text: String,
)
