/*
 * Immutable unread marker where the first unread act and date may be null, while the timestamp,
 * count and mentioned count are required.
 */
package com.evtera.application.cabinet.domain.model.core.feed

import java.util.Date

data class FeedUnreadState(
    val firstUnreadId: FeedActId?,
    val firstUnreadTimestamp: Long,
    val firstUnreadDate: Date?,
    val count: Int,
    val mentioned: Int,
)
