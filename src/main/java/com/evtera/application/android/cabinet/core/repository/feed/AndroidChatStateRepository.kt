/*
 * Keeps one chat state row per organization in Room and gives it to the domain layer as ChatState.
 * changes() streams rows from the DAO, and every flagged row it emits triggers setClearCacheState,
 * which clears the chat data and replaces the flag with a topic-refresh request.
 * insertOrUpdateState and setRefreshState change rows for callers. These three writers share one
 * mutex, so each read-then-write finishes before the next one starts.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import android.content.Context
import android.util.Log
import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToDomain
import com.evtera.application.android.cabinet.core.repository.mappers.feed.mapToRoom
import com.evtera.application.android.cabinet.persistence.room.dao.ChatStateDao
import com.evtera.application.android.cabinet.persistence.room.entity.feed.ChatState as ChatStateEntity
import com.evtera.application.cabinet.domain.model.core.feed.ChatState
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.repository.feed.ClearChatRepository
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.ChatStateRepository
import com.evtera.application.cabinet.domain.service.clearable.Clearable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Backs both ChatStateRepository and Clearable with the same DAO.
 */
class AndroidChatStateRepository(
    context: Context,
    private val chatStateDao: ChatStateDao,
    private val clearChatRepository: ClearChatRepository,
) : ChatStateRepository, Clearable {

    // Every write of the chat state runs under this lock. A write copies a row it has just read,
    // so a clear finishing after a switch would otherwise flag its organization selected again.
    private val writeLock = Mutex()

    override fun changes(): Flow<ChatState> {
        // Equal consecutive rows are dropped before nulls are filtered, so the sequence A, null, A
        // still emits A twice.
        return chatStateDao.changes()
            .distinctUntilChanged()
            .filterNotNull()
            .map { state ->
                ChatState(
                    organizationId = state.organizationId,
                    feedMode = state.feedMode.mapToDomain(),
                    defaultTopicId = state.defaultTopicId,
                    isNeedClearCache = state.isNeedClearCache,
                    isNeedOpenTutorial = state.isNeedOpenTutorial,
                    isNeedRefreshScreenTopics = state.isNeedRefreshScreenTopics,
                    isSelectedOrganizationId = state.isSelectedOrganizationId
                )
            }
            .onEach {
                // Every collector of this flow sees the flagged row and asks for the clear; it runs
                // under the write lock and only while the stored row still has the flag, which
                // clearing writes off, so one flagged row is cleared once.
                if (it.isNeedClearCache)
                    // Runs inside the collector, so the next row waits until the clear and its row
                    // write have finished.
                    setClearCacheState(it.organizationId)
            }
            .catch {
                // Logs any exception from the DAO, the mapping or the clear, then ends the flow;
                // collectors receive no more rows and no error.
                Log.e("ChatStateService", "throw ${it.message}")
            }
            .flowOn(Dispatchers.IO)
    }

    override suspend fun insertOrUpdateState(
        feedMode: FeedMode,
        defaultTopicId: String,
        organizationId: String
    ): Unit = writeLock.withLock { withContext(Dispatchers.IO) {
        Log.d("ChatState", "setState: $feedMode, $organizationId")
        // Mapped to the domain model so its feedMode can be compared with the requested FeedMode.
        val state = chatStateDao.get(organizationId)?.let { state ->
            ChatState(
                organizationId = state.organizationId,
                feedMode = state.feedMode.mapToDomain(),
                defaultTopicId = state.defaultTopicId,
                isNeedClearCache = state.isNeedClearCache,
                isNeedOpenTutorial = state.isNeedOpenTutorial,
                isNeedRefreshScreenTopics = state.isNeedRefreshScreenTopics,
                isSelectedOrganizationId = state.isSelectedOrganizationId
            )
        }

        // Example: the stored row is in mode A and the call asks for mode B. The row is rewritten
        // with mode B and the new topic, flagged for clear and tutorial, and selected. With the
        // same mode on an already selected row, nothing is written and the defaultTopicId passed
        // in is ignored.
        if (state == null || feedMode != state.feedMode) {
            // Awaited so that setAll completes before the insert.
            async { chatStateDao.setAll() }.await()
            chatStateDao.insertOrUpdate(
                ChatStateEntity(
                    organizationId = organizationId,
                    feedMode = feedMode.mapToRoom(),
                    defaultTopicId = defaultTopicId,
                    isNeedClearCache = true,
                    isNeedOpenTutorial = true,
                    isNeedRefreshScreenTopics = false,
                    isSelectedOrganizationId = true
                )
            )
        } else if (!state.isSelectedOrganizationId) {
            // Same mode on an unselected row: only the selection changes, and the stored mode,
            // topic and other flags are kept instead of the arguments.
            async { chatStateDao.setAll() }.await()
            chatStateDao.insertOrUpdate(
                ChatStateEntity(
                    organizationId = state.organizationId,
                    feedMode = state.feedMode.mapToRoom(),
                    defaultTopicId = state.defaultTopicId,
                    isNeedClearCache = state.isNeedClearCache,
                    isNeedOpenTutorial = state.isNeedOpenTutorial,
                    isNeedRefreshScreenTopics = state.isNeedRefreshScreenTopics,
                    isSelectedOrganizationId = true
                )
            )
        }
    } }

    /**
     * Turns off the refresh request; when no row exists for the organization, nothing is written.
     */
    override suspend fun setRefreshState(organizationId: String): Unit = writeLock.withLock { withContext(Dispatchers.IO) {
        chatStateDao.get(organizationId)?.let {
            chatStateDao.insertOrUpdate(
                it.copy(
                    isNeedRefreshScreenTopics = false
                )
            )
        }
    } }

    // Clears the organization's cached chat data, then marks the topics for refresh; does nothing
    // once the stored row no longer asks for a clear.
    private suspend fun setClearCacheState(organizationId: String): Unit = writeLock.withLock { withContext(Dispatchers.IO) {
        chatStateDao.get(organizationId)?.takeIf { it.isNeedClearCache }?.let {
            // The flag is turned off only after clearForOrganization returns. If that call throws,
            // the row keeps isNeedClearCache and the exception reaches changes(), where it ends
            // the flow.
            async { clearChatRepository.clearForOrganization(organizationId) }.await()
            chatStateDao.insertOrUpdate(
                it.copy(
                    isNeedClearCache = false,
                    isNeedRefreshScreenTopics = true
                )
            )
        }
    } }

    /**
     * Blocks the calling thread until the DAO clear returns.
     */
    override fun clear() {
        runBlocking {
            chatStateDao.clear()
        }
    }
}
