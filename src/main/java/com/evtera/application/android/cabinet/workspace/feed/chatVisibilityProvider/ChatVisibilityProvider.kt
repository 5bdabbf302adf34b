/*
 * Read-only view of chat state: whether the chat is visible and which organization, thread and
 * topic it shows, with each id possibly null.
 */
package com.evtera.application.android.cabinet.workspace.feed.chatVisibilityProvider

import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

interface ChatVisibilityProvider {
    fun isVisible(): Boolean
    fun getOrganizationId(): OrganizationId?
    fun getThreadId(): FeedThreadId?
    fun getTopicId(): FeedTopicId?
}
