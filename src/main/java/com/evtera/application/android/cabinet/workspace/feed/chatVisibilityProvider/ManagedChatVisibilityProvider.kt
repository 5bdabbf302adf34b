/*
 * Write side paired with ChatVisibilityProvider. Each setter replaces exactly one value, and
 * passing null clears an id, so switching chats means calling each relevant setter.
 */
package com.evtera.application.android.cabinet.workspace.feed.chatVisibilityProvider

import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

interface ManagedChatVisibilityProvider {
    fun setVisible(isVisible: Boolean)
    fun setOrganizationId(organizationId: OrganizationId?)
    fun setThreadId(threadId: FeedThreadId?)
    fun setTopicId(topicId: FeedTopicId?)
}
