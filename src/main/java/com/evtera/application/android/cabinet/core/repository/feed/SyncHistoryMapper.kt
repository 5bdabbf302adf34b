/*
 * Rx function that stores a new history id for the held chat's organization through the chat DAO's
 * insertOrUpdate, and returns Unit.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedChat
import io.reactivex.rxjava3.functions.Function

internal class SyncHistoryMapper(
    private val repository: AndroidFeedChatRepository,
    private val feedChat: FeedChat
) : Function<Long, Unit> {

    override fun apply(newHistoryId: Long) {
        // Only the organization id is kept from the held chat.
        repository.feedChatDao.insertOrUpdate(
            FeedChat(organizationId = feedChat.organizationId, historyId = newHistoryId)
        )
    }
}
