/*
 * Immutable set of new thread values: the organization, topic, thread and act ids, plus the
 * archived and closed flags and a name.
 */
package com.evtera.application.cabinet.domain.model.core.feed

import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

data class FeedThreadUpdate(
    val organizationId: OrganizationId,
    val feedTopicId: FeedTopicId,
    val feedThreadId: FeedThreadId,
    val feedActId: FeedActId,
    val archived: Boolean,
    val closed: Boolean,
    val name: String,
)
