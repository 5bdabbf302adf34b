/*
 * Pairs a messenger type with an agent; as a data class, two instances with equal fields compare
 * equal.
 */
package com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem

import com.evtera.application.cabinet.domain.model.core.feed.FeedAuthor
import com.evtera.application.cabinet.domain.model.core.feed.FeedMessengerType

data class FeedActOptionsSystemMessenger(
    val type: FeedMessengerType,
    val agent: FeedAuthor
)
