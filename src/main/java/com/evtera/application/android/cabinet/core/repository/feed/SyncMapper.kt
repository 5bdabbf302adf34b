/*
 * Starts a feed sync for one organization from the history id of the first chat in the list, or
 * from a null id when the list is empty. It then saves the id the sync emits via SyncHistoryMapper
 * and reports only completion or error.
 */
package com.evtera.application.android.cabinet.core.repository.feed

import com.evtera.application.android.cabinet.persistence.room.entity.feed.FeedChat
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

internal class SyncMapper(
    private val organizationId: OrganizationId,
    private val repository: AndroidFeedChatRepository
) : Function<List<FeedChat>, Completable> {

    override fun apply(chats: List<FeedChat>): Completable {
        // Any chats after the first are ignored.
        val chat = chats.firstOrNull() ?: FeedChat(
            organizationId = organizationId.value,
            historyId = null
        )

        return repository.feedRepository
            .sync(organizationId, chat.historyId)
            .map(SyncHistoryMapper(repository, chat))
            .ignoreElement()
    }
}
