/*
 * Decides whether the thread has been scrolled back to the chat's first message, and stores the
 * answer in model.chatStartReached before returning it.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.State
import androidx.paging.compose.LazyPagingItems
import com.evtera.application.android.cabinet.workspace.feed.feedActs.MessageItem

class FeedActsThreadLayoutKtExternalSyntheticLambda13(
    val items: LazyPagingItems<MessageWrap>,
    val messagesState: State<List<MessageItem>>,
    val model: FeedActsThreadViewModel,
) : Function0<Boolean> {
    public override fun invoke(): Boolean {
        val startReached: Boolean
        // The start counts as reached when paging reports that nothing more can be prepended.
        // Otherwise it counts as reached only if the first loaded message is marked as the chat
        // start, and an empty list gives false.
        if (!items.loadState.prepend.endOfPaginationReached) {
            val item = messagesState.value.firstOrNull()
            startReached = if (item != null) item.isStartChat else false
        } else {
            startReached = true
        }
        model.chatStartReached = startReached
        return startReached
    }
}
