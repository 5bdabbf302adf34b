/*
 * Holds display data for a feed user: name, optional avatar URL, side and isMe flag.
 */
package com.evtera.application.cabinet.domain.model.core.feed

data class FeedActUser(
    val name: String,
    val avatarUrl: String?,
    val side: FeedSide,
    val isMe: Boolean
)
