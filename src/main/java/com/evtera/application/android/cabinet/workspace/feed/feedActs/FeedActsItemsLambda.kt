/*
 * Fills a lazy list with one row per feed message, taking the row count from the messages state
 * and drawing every row with one shared FeedActItemContent. All paddings, states, callbacks and
 * the coroutine scope given to the constructor go unchanged into that content, so each row reads
 * and writes the same screen state as the rest of the feed. The count is read once per call, while
 * the key lambda reads the messages state each time it runs.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ClipboardManager
import androidx.paging.compose.LazyPagingItems

import com.evtera.application.android.cabinet.workspace.OutsourcerMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId

import kotlinx.coroutines.CoroutineScope

public class FeedActsItemsLambda(
    private val startPadding: Float,
    private val endPadding: Float,
    private val activity: AppCompatActivity,
    private val visibleIndex: MutableIntState,
    private val menuOffset: MutableState<*>,
    private val replyTarget: MutableState<*>,
    private val quoteTarget: MutableState<*>,
    private val editTarget: MutableState<*>,
    private val pendingMessage: MutableState<*>,
    private val highlightedId: MutableState<*>,
    private val messages: State<List<MessageItem>>,
    private val topicState: State<*>,
    private val isAtBottom: State<*>,
    private val clipboard: ClipboardManager,
    private val items: LazyPagingItems<*>,
    private val outsourcerMode: OutsourcerMode,
    private val model: FeedActsViewModel,
    private val feedMode: FeedMode,
    private val onOpenThread: (FeedActId?, FeedThreadId) -> Unit,
    private val onOpenMessage: (FeedActId, FeedTopicId?, Boolean) -> Unit,
    private val coroutineScope: CoroutineScope
) : kotlin.Function1<LazyListScope, kotlin.Unit> {
  override fun invoke(lazyListScope: LazyListScope) {
    // Kept as the State object, not its value, so the key lambda looks up the list current when a
    // key is asked for.
    val messages = this.messages
    // For three messages the list gets indices 0 to 2, each row resolved by index into the list.
    val size = messages.value.size
    // Built once per call and shared by every row as a composable lambda, so FeedActItemContent
    // receives only the index and finds its message through the shared state.
    val itemContent = composableLambdaInstance(179138545, true, FeedActItemContent(startPadding, endPadding, activity, visibleIndex, menuOffset, replyTarget, quoteTarget, editTarget, pendingMessage, highlightedId, messages, topicState, isAtBottom, clipboard, items, outsourcerMode, model, feedMode, onOpenThread, onOpenMessage, coroutineScope))
    // Rows are keyed by the message id; the content type keeps its default
    @Suppress("UNCHECKED_CAST")
    lazyListScope.items(size, key = { index -> messages.value[index].message.id.value }, itemContent = itemContent as @Composable LazyItemScope.(Int) -> Unit)
    return Unit
  }
}
