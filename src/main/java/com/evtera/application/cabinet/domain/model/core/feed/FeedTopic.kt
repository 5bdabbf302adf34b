/*
 * Immutable topic of an organization's feed, with its code, an Int icon, active and available
 * flags, optional unread states and last state, and threads that default to an empty persistent
 * list when not passed.
 */
package com.evtera.application.cabinet.domain.model.core.feed

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class FeedTopic(
    val id: FeedTopicId,
    val name: String,
    val link: String,
    val icon: Int,
    val code: FeedTopicCode,
    val isActive: Boolean,
    val organizationId: OrganizationId,
    val userUnreadState: FeedUnreadState?,
    val outsourcerUnreadState: FeedUnreadState?,
    val feedStateLast: FeedStateLast?,
    val available: Boolean,
    val threads: ImmutableList<FeedThread> = persistentListOf(),
)
