/*
 * Routes a thread request. While visible is true, the request goes straight to onSelect. Otherwise
 * a coroutine is launched in scope, running the block that scrollToMessage builds from the same
 * callback, view model, message list and visible index.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import com.evtera.application.android.cabinet.workspace.feed.feedActs.MessageItem
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ThreadScrollHandler(
    private val onSelect: (FeedActId?, FeedThreadId) -> Unit,
    private val visible: State<Boolean>,
    private val scope: CoroutineScope,
    private val model: FeedActsThreadViewModel,
    private val messagesState: State<List<MessageItem?>>,
    private val visibleIndex: MutableIntState
) : (FeedActId?, FeedThreadId) -> Unit {
    override fun invoke(feedActId: FeedActId?, threadId: FeedThreadId) {
        if (visible.value) {
            onSelect(feedActId, threadId)
        } else if (feedActId != null) {
            scope.launch(block = scrollToMessage(onSelect, feedActId, model, messagesState, visibleIndex))
        }
    }
}
