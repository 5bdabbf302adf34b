/*
 * Immutable thread in an organization's feed, with its id, name, archived and closed flags, and an
 * optional date, author, counts, unread states and last act, so every field after closed may be
 * null.
 */
package com.evtera.application.cabinet.domain.model.core.feed

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import java.util.Date

data class FeedThread(
    val id: FeedThreadId,
    val name: String,
    val organizationId: OrganizationId,
    val archived: Boolean,
    val closed: Boolean,
    val date: Date?,
    val actId: FeedActId?,
    val topicId: FeedTopicId?,
    val author: FeedAuthor?,
    val daysToArchive: Int?,
    val messages: Int?,
    val userUnreadState: FeedUnreadState?,
    val outsourcerUnreadState: FeedUnreadState?,
    val last: FeedThreadStateLast?,
)
