/*
 * Turns the current paging snapshot into display items and records in the view model which message
 * starts the chat and where the earlier start now sits.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.android.cabinet.workspace.feed.feedActsThreads.MessageWrap
import androidx.paging.compose.LazyPagingItems

class ChatMessagesLoader(
    private val model: FeedActsViewModel,
    private val items: LazyPagingItems<MessageWrap>
) : () -> List<MessageItem> {

    override fun invoke(): List<MessageItem> {
        // During the first load, the start tracking is reset and an empty list is returned.
        if (model.isFirstLoading()) {
            model.prevStartIndex = null
            model.currentStartId = null

            return emptyList()
        }

        val listSnapshot = items.itemSnapshotList

        // Если в начале списка появилось новое стартовое сообщение, запоминаем индекс прежнего
        listSnapshot.firstOrNull()?.takeIf { it.isStartChat }?.message?.let {
            if (it.id != model.currentStartId) {
                // The old position is recorded only if an earlier start was known, and it becomes
                // -1 if that message is no longer in the snapshot.
                model.currentStartId?.let { currentId ->
                    model.prevStartIndex =
                        listSnapshot.indexOfFirst { it!!.message.id == currentId }
                }
                model.currentStartId = it.id
                model.currentStartIsLocal = it.isLocal
            }
        }

        model.snapshotItems.value = listSnapshot.map { it!!.message.id }

        // Each non-null entry is mapped against its neighbours in the snapshot to set grouping and
        // date flags.
        return listSnapshot
            .asSequence()
            .filterNotNull()
            .mapIndexed(MessageItemMapper(listSnapshot)).toList()
    }
}
