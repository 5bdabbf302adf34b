package com.evtera.application.android.cabinet.persistence.room.entity.feed

/**
 * Embedded into FeedAct and FeedActQuote rather than stored separately. The id may be null.
 */
class FeedAuthor(
    val id: String?,
    val name: String,
    val type: FeedAuthorType
)
