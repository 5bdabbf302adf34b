/*
 * Author value embedded into FeedAct and FeedActQuote, and its id may be null.
 */
package com.evtera.application.android.cabinet.persistence.room.entity.feed

data class FeedAuthor(
    @JvmField val id: String?,
    @JvmField val name: String,
    @JvmField val type: FeedAuthorType
)
