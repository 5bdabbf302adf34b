package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.cabinet.domain.model.core.feed.ChatState
import kotlinx.coroutines.flow.first

/**
 * Suspends until the chat state flow emits, then returns that first value.
 */
internal suspend fun AndroidFeedTopicRepository.currentChatState(): ChatState = chatStateRepository
    .changes()
    .first()
