/*
 * Holds the chat's visibility flag and its organization, thread and topic ids. Reads go through
 * ChatVisibilityProvider and writes through ManagedChatVisibilityProvider, so a caller can be
 * handed only one side. Each value has its own @Volatile field, so a write on one thread is seen
 * by later reads on another. The four fields are set one at a time, though, so a reader may see
 * some values old and some new.
 */
package com.evtera.application.android.cabinet.workspace.feed.chatVisibilityProvider

import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

class CabinetManagedChatVisibilityProvider : ChatVisibilityProvider, ManagedChatVisibilityProvider {
    /**
     * Starts false, and the ids start null, so until a setter runs readers see a hidden chat with
     * no ids.
     */
    @Volatile
    private var visible = false

    @Volatile
    private var organizationId: OrganizationId? = null

    @Volatile
    private var threadId: FeedThreadId? = null

    @Volatile
    private var topicId: FeedTopicId? = null

    override fun isVisible(): Boolean = visible

    override fun getOrganizationId(): OrganizationId? = organizationId

    override fun getThreadId(): FeedThreadId? = threadId

    override fun getTopicId(): FeedTopicId? = topicId

    override fun setVisible(isVisible: Boolean) {
        visible = isVisible
    }

    override fun setOrganizationId(organizationId: OrganizationId?) {
        this.organizationId = organizationId
    }

    override fun setThreadId(threadId: FeedThreadId?) {
        this.threadId = threadId
    }

    override fun setTopicId(topicId: FeedTopicId?) {
        this.topicId = topicId
    }
}
