package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.ChatState
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import kotlinx.coroutines.flow.first

/**
 * Suspends until the chat state flow emits the state of organization [id] (right after a switch it
 * still emits the previous organization's), then returns that value.
 */
internal suspend fun AndroidFeedTopicRepository.currentChatState(id: OrganizationId): ChatState = chatStateRepository
    .changes()
    .first { it.organizationId == id.value }
