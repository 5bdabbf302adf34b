package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import kotlinx.coroutines.delay

class ScrollToMessage(
    private val openTopicMessage: (FeedActId, FeedTopicId?, Boolean) -> Unit,
    private val messageId: FeedActId,
    private val viewModel: FeedActsViewModel,
    private val pagingItems: State<List<MessageItem>>,
    private val heightParentList: MutableIntState,
) {
    suspend fun run() {
        val state = viewModel.messagesLazyColumnState

        val indexToScroll = pagingItems.value.indexOfFirst { it.message.id == messageId }
        val needLoadTopic = indexToScroll == -1

        if (needLoadTopic) {

            // если сообщения нет в списке - открываем чат-тему

            openTopicMessage(messageId, null, false)
            viewModel.highlightFeedId.value = messageId

        } else {
            state.scrollToItem(indexToScroll, -1)

            /*
            * После того, как проскроллили до сообщения, если оно атачится к верху или низу
            * списка - значит его не видно. Нужно двигать вью, чтобы оно полностью было видно.

            * Высота области, в которой можно видеть сообщения
            * */

            val message = state.layoutInfo.visibleItemsInfo
                .firstOrNull { (it.key as String) == messageId.value }

            val messageHeight: Int = message?.size ?: 0

            val availableToScrollPx: Int =
                if (messageHeight > heightParentList.intValue) messageHeight - heightParentList.intValue else 0

            // немного отложить
            delay(100L)

            state.animateScrollToItem(indexToScroll, availableToScrollPx)
            viewModel.highlightFeedId.value = messageId
        }
    }
}
