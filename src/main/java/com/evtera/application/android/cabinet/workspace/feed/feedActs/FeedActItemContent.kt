package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.android.cabinet.workspace.feed.feedActsThreads.MessageWrap
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems
import com.evtera.application.android.cabinet.core.repository.feed.UploadState
import com.evtera.application.android.cabinet.workspace.OutsourcerMode
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.DataSourceArgument
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.animateTextSize
import com.evtera.application.android.cabinet.workspace.feed.acts.views.UnreadDividerLayout
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.BaseFeedActLayout
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.FeedActionArg
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.FeedAttachmentArg
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.FeedExpandArg
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.FeedGroupArg
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.FeedLinkArg
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.FeedQuoteArg
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.MessageArgs
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.SearchArg
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.toQuoteArgs
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedActType
import com.evtera.application.cabinet.domain.model.core.feed.FeedMessengerType
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.FeedUnreadState
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessage
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.orNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Renders one row of the lazy feed list for the given index; all row state is read from the
 * delegates passed in at construction.
 */
class FeedActItemContent(
    private val dividerDateHeight: Float,
    private val unreadDividerHeight: Float,
    private val context: AppCompatActivity,
    private val heightParentListDelegate: MutableIntState,
    val dividerUnreadState: MutableState<FeedUnreadState?>,
    val sendingId: MutableState<Optional<FeedActId>>,
    val outsourcerUnreadState: MutableState<FeedUnreadState?>,
    val fileUploadStates: MutableState<UploadState?>,
    val startLoadingMessage: MutableState<DataSourceArgument?>,
    val expandedItemsListDelegate: MutableState<Set<FeedActId>>,
    private val pagingItemsDelegate: State<List<MessageItem>>,
    private val searchIsEnabledDelegate: State<Boolean>,
    private val readOnlyDelegate: State<Boolean>,
    private val clipboardManager: ClipboardManager,
    private val lazyPagingItems: LazyPagingItems<MessageWrap>,
    private val outsourcerMode: OutsourcerMode,
    private val viewModel: FeedActsViewModel,
    val feedMode: FeedMode,
    val openThreadMessage: (FeedActId, FeedThreadId) -> Unit,
    val openTopicMessage: (FeedActId, FeedTopicId, Boolean) -> Unit,
    private val coroutineScope: CoroutineScope
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // Touches the paging item so that the next page gets loaded
        if (index < lazyPagingItems.itemCount) {
            lazyPagingItems[index]
        }
        val pagingItems = pagingItemsDelegate.value
        // The index must be within pagingItemsDelegate.value, or this throws; the paging access
        // above is guarded separately because the two lists are counted independently.
        val viewed = pagingItems[index]
        // Holds the x offset of the reply menu in dp; null means the menu is closed.
        val dismissState = remember { mutableStateOf<Dp?>(null) }
        val quoteArgs = viewed.message.toQuoteArgs(context)
        // Set to true to start the text size animation; the first step resets it so it fires once
        // per request.
        val isAnimate = remember { mutableStateOf(false) }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .animateTextSize(
                    isAnimate = isAnimate.value,
                    onFirstStep = { _, _ ->
                        isAnimate.value = false
                    },
                    onSecondStep = {
                        viewModel.feedReachStateFlow.update { FeedReachState.Idle }
                    }
                ),
        ) {
            // When sendingId is empty this compares the message id with null.
            val isSendId = sendingId.value.orNull() == viewed.message.id
            // Without an unread state, 0 is passed as the first unread timestamp.
            val firstUnread = outsourcerUnreadState.value?.firstUnreadTimestamp ?: 0L
            val isLoadFile = fileUploadStates.value

            BaseFeedActLayout(
                messageArgs = MessageArgs(
                    message = viewed.message,
                    isStartChat = viewed.isStartChat,
                    isSend = isSendId,
                    highlightFeedId = viewModel.highlightFeedId,
                    firstUnread = firstUnread,
                    isLoadFile = isLoadFile,
                    markRead = {
                        viewModel.messageRead(viewed)
                    },
                    clickToReply = {
                        dismissState.value = it.x.dp
                    },
                    searchArgs = SearchArg(
                        searchText = startLoadingMessage.value?.filterParams?.searchText
                            .orEmpty()
                    ),
                    sendMessage = { feedActId, topicId ->
                        if (!searchIsEnabledDelegate.value) {
                            // Yields -1 when the message is no longer in the list, and -1 is then
                            // stored as the position like any other value.
                            val position = pagingItemsDelegate.value.indexOfFirst { it.message.id == feedActId }
                            // When the stored position already matches, the topic is loaded and
                            // opened at once; otherwise the position is stored first and the same
                            // two calls run 300 ms later on coroutineScope.
                            if (heightParentListDelegate.intValue == position) {
                                viewModel.loadTopicFeedMessage(topicId, feedMode)
                                openTopicMessage(feedActId, topicId, false)
                            } else {
                                heightParentListDelegate.intValue = position
                                coroutineScope.launch {
                                    delay(300)
                                    viewModel.loadTopicFeedMessage(topicId, feedMode)
                                    openTopicMessage(feedActId, topicId, false)
                                }
                            }
                        }
                    },
                    openThread = { feedActId, threadId -> openThreadMessage(feedActId, threadId) },
                    openThreadId = { threadId -> openThreadMessage(threadId.feedActId, threadId) },
                    updateHeightByThread = null,
                    quoteArgs = FeedQuoteArg(
                        quoteClick = viewModel::scrollToMessageInAct,
                        isEnableSwipe = !viewed.message.isLocal && outsourcerMode.isClient
                    ),
                    attachmentArgs = FeedAttachmentArg(
                        attachmentClick = { attachment, fileName -> openAttachment(attachment, fileName, context) },
                        downloadAttachment = viewModel::downloadAttachment
                    ),
                    expandArgs = FeedExpandArg(
                        isExpanded = expandedItemsListDelegate.value.contains(viewed.message.id),
                        expandAct = {
                            if (expandedItemsListDelegate.value.contains(viewed.message.id)) {
                                // minus and plus return new sets, so assigning them replaces the
                                // state value and readers of expandedItemsListDelegate see the
                                // change; the set is never mutated in place.
                                expandedItemsListDelegate.value = expandedItemsListDelegate.value.minus(viewed.message.id)
                            } else expandedItemsListDelegate.value = expandedItemsListDelegate.value
                                .plus(viewed.message.id)
                            coroutineScope.launch {
                                // The animation flag is raised 300 ms after the expand toggle, in
                                // both the expand and collapse cases.
                                delay(300)
                                isAnimate.value = true
                            }
                        },
                        maxLines = if (viewed.message.type == FeedActType.EMAIL) {
                            // Email messages are capped at 8 lines when collapsed.
                            8
                        } else {
                            val optionsMessage: FeedActOptionsMessage? = viewed.message.message
                            // Messenger messages from any type other than CABINET are capped at 8
                            // lines as well; cabinet messages, and messages without options, show
                            // every line.
                            if (optionsMessage != null && optionsMessage.type != FeedMessengerType.CABINET) {
                                8
                            } else Int.MAX_VALUE
                        }
                    ),
                    groupArgs = FeedGroupArg(
                        hasGroupTop = viewed.hasGroupTop,
                        hasGroupBottom = viewed.hasGroupBottom
                    ),
                    actionArgs = FeedActionArg(
                        likeAct = { reaction, added -> viewModel.likeAct(viewed.message, reaction, added) },
                        replyAct = { text, attachments -> viewModel.replyAct(viewed.message, text, attachments) }
                    ),
                    linkArgs = FeedLinkArg(
                        { clickToContactLink(it, context) },
                        { },
                        { clickTopic(it, feedMode, openTopicMessage) },
                        { clickThread(it, openThreadMessage) },
                        { clickEntityEmailId(it, context) },
                        { clickEntityPhone(it, context) }
                    ),
                    isSelectMode = false,
                    enableParentRead = !readOnlyDelegate.value
                ),
                false
            )

            // The menu exists only while an offset is set; dismissing it clears the offset, which
            // removes it on the next composition.
            if (dismissState.value != null) {
                DropdownMenu(
                    expanded = true,
                    onDismissRequest = {
                        dismissState.value = null
                    },
                    modifier = Modifier.align(Alignment.Center),
                    offset = DpOffset(
                        x = dismissState.value ?: 0.dp,
                        y = 0.dp
                    )
                ) {
                    // The same dismiss state is passed down so actions inside the menu can close
                    // it.
                    FeedActDropdownMenu(
                        viewed = viewed,
                        viewModel = viewModel,
                        openTopicMessage = openTopicMessage,
                        clipboardManager = clipboardManager,
                        context = context,
                        outsourcerMode = outsourcerMode,
                        quoteArgs = quoteArgs,
                        dismissStateDelegate = dismissState,
                        searchIsEnabledDelegate = searchIsEnabledDelegate
                    )
                }
            }
        }

        // Reserves space for the date divider; the Float height is taken as dp, so 24f gives
        // 24.dp.
        if (viewed.hasDateDivider) {
            Spacer(modifier = Modifier.height(dividerDateHeight.dp))
        }
        // The unread divider goes under the first unread message only, and never while search is
        // enabled.
        if (dividerUnreadState.value?.firstUnreadId == viewed.message.id && !searchIsEnabledDelegate.value) {
            UnreadDividerLayout(modifier = Modifier.height(unreadDividerHeight.dp))
        }
    }
}
