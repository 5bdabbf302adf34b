/*
 * Builds the message list for the thread screen from the paging items and keeps the chat-start
 * bookkeeping on the view model. During the model's first load it clears that bookkeeping and
 * returns an empty list. After that it publishes the snapshot's message ids to snapshotItems and
 * maps each non-null entry through ThreadMessageItemMapper.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.paging.compose.LazyPagingItems
import com.evtera.application.android.cabinet.workspace.feed.feedActs.MessageItem

class ThreadMessagesLoader(
    val model: FeedActsThreadViewModel,
    val items: LazyPagingItems<MessageWrap>,
) : Function0<List<MessageItem>> {
    public override fun invoke(): List<MessageItem> {
        val list: List<MessageItem>
        if (model.isFirstLoading) {
            model.prevStartIndex = null
            model.currentStartId = null
            list = emptyList()
        } else {
            val itemSnapshotList = items.itemSnapshotList
            val wrap = itemSnapshotList.firstOrNull()
            // Remember where the previous chat start was when a new chat start gets loaded
            if (wrap != null && wrap.isStartChat) {
                val message = wrap.message
                // When a different chat-start message appears at the head, prevStartIndex is set
                // to the position of the former start in the new snapshot. For example, it becomes
                // 20 after twenty older messages were prepended, and -1 if the former start is no
                // longer present.
                if (message.id != model.currentStartId) {
                    if (model.currentStartId != null) {
                        model.prevStartIndex = itemSnapshotList.indexOfFirst { it!!.message.id == model.currentStartId }
                    }
                    model.currentStartId = message.id
                    model.currentStartIsLocal = message.isLocal
                }
            }
            // Every snapshot entry must be loaded here, because a null entry makes the !! throw.
            model.snapshotItems.value = itemSnapshotList.map { it!!.message.id }
            list = itemSnapshotList.asSequence()
                .filterNotNull()
                .mapIndexed(ThreadMessageItemMapper(itemSnapshotList))
                .toList()
        }
        return list
    }
}
