/*
 * Declares a chat-state store: a Flow of ChatState changes, plus suspend calls that mark an
 * organization for refresh or write its feed mode and default topic.
 */
package com.evtera.application.cabinet.domain.repository.feed.feedModeAct

import com.evtera.application.cabinet.domain.model.core.feed.ChatState
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode

import kotlinx.coroutines.flow.Flow

interface ChatStateRepository {
    fun changes(): Flow<ChatState>

    suspend fun setRefreshState(organizationId: String)
    suspend fun insertOrUpdateState(
        feedMode: FeedMode,
        defaultTopicId: String,
        organizationId: String
    )
}
