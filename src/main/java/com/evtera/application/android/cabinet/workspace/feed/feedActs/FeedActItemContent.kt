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
import kotlinx.collections.immutable.persistentMapOf

/**
 * Renders one row of the lazy feed list for the given index; all row state is read from the
 * delegates passed in at construction.
 */
class FeedActItemContent(
    private val dividerDateHeight: Float,
    private val unreadDividerHeight: Float,
    private val context: AppCompatActivity,
    private val heightParentListDelegate: MutableIntState,
    val dividerUnreadState: State<FeedUnreadState?>,
    val sendingId: State<Optional<FeedActId>>,
    val outsourcerUnreadState: State<FeedUnreadState?>,
    val fileUploadStates: State<UploadState?>,
    val startLoadingMessage: State<DataSourceArgument?>,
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
) : @Composable (LazyItemScope, Int) -> Unit {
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
                    isEnable = isAnimate.value,
                    finishedListener = { _, _ ->
                        isAnimate.value = false
                        viewModel.feedReachStateFlow.update { FeedReachState.Idle }
                    },
                    deltaHeightListener = null
                ),
        ) {
            // When sendingId is empty this compares the message id with null.
            val isSendId = sendingId.value.orNull() == viewed.message.id
            // Without an unread state, 0 is passed as the first unread timestamp.
            val firstUnread = outsourcerUnreadState.value?.firstUnreadTimestamp ?: 0L
            val uploadStates = fileUploadStates.value ?: UploadState(persistentMapOf())

            val scrollPending = remember { mutableStateOf(false) }

            BaseFeedActLayout(
                args = MessageArgs(
                    message = viewed.message,
                    isStartChat = viewed.isStartChat,
                    isSending = isSendId,
                    highlightFeedId = viewModel.highlightFeedId,
                    firstUnreadByOutsourcerTimestamp = firstUnread,
                    fileUploadStates = uploadStates,
                    onFileDeleteClick = CancelSendingFile(viewModel, viewed),
                    onLongClick = { dismissState.value = it },
                    searchArg = SearchArg(
                        selectedText = startLoadingMessage.value?.filterParams?.searchText.orEmpty()
                    ),
                    quoteTopicClick = { feedActId, topicId ->
                        if (!searchIsEnabledDelegate.value) {
                            OpenMessage(
                                viewModel, feedMode, { actId, messageTopicId, readOnly ->
                                    openTopicMessage(actId, messageTopicId ?: viewModel.feedTopicId, readOnly)
                                },
                                scrollPending, coroutineScope, pagingItemsDelegate, heightParentListDelegate
                            )(feedActId, topicId ?: viewModel.feedTopicId)
                        }
                    },
                    quoteThreadClick = { feedActId, threadId ->
                        threadId?.let { openThreadMessage(feedActId, it) }
                    },
                    closeThreadClick = { },
                    feedEvaluationArg = null,
                    feedQuoteArg = FeedQuoteArg(
                        createAction = SetQuote(viewModel),
                        enabled = !viewed.message.isLocal && outsourcerMode.isClient()
                    ),
                    feedAttachmentArg = FeedAttachmentArg(
                        openImages = { images, current -> OpenPhotoViewer(context)(images, current) },
                        openFile = DownloadFile(viewModel)
                    ),
                    feedExpandArg = FeedExpandArg(
                        isExpanded = expandedItemsListDelegate.value.contains(viewed.message.id),
                        setCollapsedState = { isExpanded ->
                            coroutineScope.launch {
                                toggleExpandedItem(isExpanded, viewed, isAnimate, expandedItemsListDelegate)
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
                    feedGroupArg = FeedGroupArg(
                        hasGroupTop = viewed.isTopGroupMessage,
                        hasGroupBottom = viewed.isBottomGroupMessage
                    ),
                    feedActionArg = FeedActionArg(
                        approveMessage = ApproveMessage(viewModel, viewed),
                        approveAssignment = ApproveActionHandler(viewModel, viewed)
                    ),
                    feedLinkArg = FeedLinkArg(
                        webLinkClick = BrowseLinkHandler(context),
                        mentionLinkClick = { },
                        topicLinkClick = TopicOpenHandler(feedMode) { actId, topicId, readOnly ->
                            topicId?.let { openTopicMessage(actId ?: return@let, it, readOnly) }
                        },
                        threadLinkClick = { threadId -> openThreadMessage(viewed.message.id, FeedThreadId(threadId)) },
                        phoneLinkClick = PhoneCallHandler(context),
                        emailLinkClick = EmailHandler(context)
                    ),
                    isThreadLayout = false,
                    clickableButtons = !readOnlyDelegate.value
                ),
                newThread = false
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
                    MessageMenuContent(
                        item = viewed,
                        viewModel = viewModel,
                        openTopicMessage = { actId, topicId, readOnly ->
                            if (actId != null && topicId != null) openTopicMessage(actId, topicId, readOnly)
                        },
                        clipboardManager = clipboardManager,
                        context = context,
                        outsourcerMode = outsourcerMode,
                        messageQuote = quoteArgs,
                        dropdownWithOffset = dismissState,
                        searchIsEnabled = searchIsEnabledDelegate
                    )(this)
                }
            }
        }

        // Reserves space for the date divider; the Float height is taken as dp, so 24f gives
        // 24.dp.
        if (viewed.isShowDate) {
            Spacer(modifier = Modifier.height(dividerDateHeight.dp))
        }
        // The unread divider goes under the first unread message only, and never while search is
        // enabled.
        if (dividerUnreadState.value?.firstUnreadId == viewed.message.id && !searchIsEnabledDelegate.value) {
            UnreadDividerLayout(modifier = Modifier.height(unreadDividerHeight.dp))
        }
    }
}
