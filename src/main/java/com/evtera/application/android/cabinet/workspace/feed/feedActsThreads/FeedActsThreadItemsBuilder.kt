package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import androidx.paging.compose.LazyPagingItems
import com.evtera.application.android.cabinet.workspace.OutsourcerMode
import com.evtera.application.android.cabinet.workspace.feed.feedActs.MessageItem
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import kotlinx.coroutines.CoroutineScope

/**
 * Passed as the content lambda of a lazy list; each invoke adds one item per message currently in
 * messages.
 */
@Suppress("DuplicatedCode", "UNCHECKED_CAST")
class FeedActsThreadItemsBuilder(
    private val topPadding: Float,
    private val bottomPadding: Float,
    private val activity: AppCompatActivity,
    private val visibleIndex: MutableIntState,
    private val commentState: MutableState<Any?>,
    private val sheetState: MutableState<Any?>,
    private val attachmentState: MutableState<Any?>,
    private val dialogState: MutableState<Any?>,
    private val replyState: MutableState<String?>,
    private val scrollState: MutableState<String?>,
    private val messages: State<List<MessageItem>>,
    private val visibilityState: State<Boolean>,
    private val selectedMessageState: State<FeedActId?>,
    private val clipboard: ClipboardManager,
    private val pagingItems: LazyPagingItems<MessageItem>,
    private val outsourcerMode: OutsourcerMode,
    private val model: FeedActsThreadViewModel,
    private val feedMode: FeedMode,
    private val onSelectThread: (FeedActId?, FeedThreadId) -> Unit,
    private val onSelectTopic: (FeedActId?, FeedTopicId, Boolean) -> Unit,
    private val coroutineScope: CoroutineScope
) : (LazyListScope) -> Unit {
    
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        // The count is read once, here; the key selector and item content read messages later, so
        // the list must not shrink in between. Keys are message ids, so item state follows a
        // message when rows are inserted above it. Compose rejects duplicate keys, so ids must be
        // unique.
        scope.items(
            count = messages.value.size,
            key = MessageIdSelector(messages),
            itemContent = FeedActsThreadItemContent(
                topPadding, bottomPadding, activity, visibleIndex, commentState,
                sheetState, attachmentState, dialogState, replyState, scrollState,
                messages, visibilityState, selectedMessageState, clipboard, pagingItems,
                outsourcerMode, model, feedMode, onSelectThread, onSelectTopic, coroutineScope
            )
        )
    }
}
