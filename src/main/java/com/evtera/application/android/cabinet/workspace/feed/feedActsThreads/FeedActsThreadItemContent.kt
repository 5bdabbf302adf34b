package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.res.painterResource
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
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.FeedEvaluationArg
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.FeedExpandArg
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.FeedGroupArg
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.FeedLinkArg
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.FeedQuoteArg
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.MessageArgs
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.SearchArg
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.toQuoteArgs
import com.evtera.application.android.cabinet.workspace.feed.feedActs.MessageItem
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedActType
import com.evtera.application.cabinet.domain.model.core.feed.FeedMessengerType
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.FeedUnreadState
import com.evtera.cabinet1c.R
import com.evtera.library.commons.optional.Optional
import com.evtera.library.commons.optional.orNull
import com.evtera.application.android.cabinet.workspace.feed.feedActs.BrowseLinkHandler
import com.evtera.application.android.cabinet.workspace.feed.feedActs.QuoteArgs
import com.evtera.application.cabinet.domain.model.core.file.File
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FeedActsThreadItemContent(
    private val dividerDateHeight: Float,
    private val unreadDividerHeight: Float,
    private val context: AppCompatActivity,
    private val heightParentList: MutableIntState,
    private val dividerUnreadState: State<FeedUnreadState?>,
    private val sendingId: State<Optional<FeedActId>>,
    private val outsourcerUnreadState: State<FeedUnreadState?>,
    private val fileUploadStates: State<UploadState?>,
    private val startLoadingMessage: State<DataSourceArgument?>,
    private val expandedItemsList: MutableState<Set<FeedActId>>,
    private val pagingItems: State<List<MessageItem>>,
    private val searchIsEnabled: State<Boolean>,
    private val closed: State<Boolean>,
    private val clipboardManager: ClipboardManager,
    private val lazyPagingItems: LazyPagingItems<MessageWrap>,
    private val outsourcerMode: OutsourcerMode,
    private val viewModel: FeedActsThreadViewModel,
    private val feedMode: FeedMode,
    private val openThreadMessage: (FeedActId, FeedThreadId) -> Unit,
    private val openTopicMessage: (FeedActId, FeedTopicId, Boolean) -> Unit,
    private val coroutineScope: CoroutineScope
) {

    /**
     * Renders the row at index. The same index reads both lazyPagingItems and pagingItems, so
     * pagingItems.value must hold at least index + 1 entries or the lookup below throws.
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // accessing the paging item lets paging load the following pages
        if (index < lazyPagingItems.itemCount) {
            // The result is discarded on purpose. The guard keeps the read inside itemCount,
            // because pagingItems is indexed without such a check.
            lazyPagingItems[index]
        }
        val item = pagingItems.value[index]

        val dropMenuPositionY = remember { mutableStateOf<Dp?>(null) }
        val feedAct = item.message
        val quoteArgs = feedAct.toQuoteArgs(context)
        // Set to true when the row's expand state is toggled so animateTextSize animates the size
        // change. The finished callback passed to it sets it back to false.
        val isSending = remember { mutableStateOf(false) }

        val modifier: Modifier = Modifier
            .fillMaxWidth()
            .animateTextSize(
                isSending.value,
                remember { { _, _ -> isSending.value = false } },
                null
            )

        Box(modifier = modifier) {
            BaseFeedActLayout(
                args = MessageArgs(
                    message = feedAct,
                    isStartChat = item.isStartChat,
                    isSending = sendingId.value.orNull() == feedAct.id,
                    highlightFeedId = viewModel.highlightFeedId,
                    firstUnreadByOutsourcerTimestamp = outsourcerUnreadState.value?.firstUnreadTimestamp ?: 0L,
                    fileUploadStates = fileUploadStates.value ?: UploadState(persistentMapOf()),
                    onFileDeleteClick = remember(item, viewModel) { FileCancelHandler(item, viewModel) },
                    onLongClick = remember { { dropMenuPositionY.value = it } },
                    searchArg = SearchArg(startLoadingMessage.value?.filterParams?.searchText ?: ""),
                    quoteTopicClick = remember(searchIsEnabled, feedMode, openTopicMessage) {
                        { actId, topicId ->
                            topicId?.let { openTopicMessage(actId, it, !searchIsEnabled.value) }
                        }
                    },
                    quoteThreadClick = remember(openThreadMessage, searchIsEnabled, coroutineScope, pagingItems, viewModel) {
                        { actId, threadId ->
                            if (searchIsEnabled.value) {
                                // while searching the message is scrolled to inside the current list
                                coroutineScope.launch {
                                    // heightParentList is read when the click happens, not when
                                    // the lambda is created.
                                    scrollToMessage({ id, t -> t?.let { openThreadMessage(id, it) } }, actId, viewModel, pagingItems, heightParentList)
                                }
                            } else {
                                threadId?.let { openThreadMessage(actId, it) }
                            }
                        }
                    },
                    closeThreadClick = { },
                    feedEvaluationArg = FeedEvaluationArg(
                        likeMessage = remember(viewModel) { EvaluateMessageAction(viewModel) },
                        dislikeMessage = remember(viewModel, context) { ShowPlainEvaluationDialog(context, viewModel) },
                        notResolvedMessage = remember(viewModel, context) { ShowCommentEvaluationDialog(context, viewModel) }
                    ),
                    feedQuoteArg = FeedQuoteArg(
                        createAction = remember(viewModel) { { quote: QuoteArgs -> viewModel.sendingMessage.quote = quote } },
                        enabled = !feedAct.isLocal && outsourcerMode.isClient()
                    ),
                    feedAttachmentArg = FeedAttachmentArg(
                        openImages = remember(context) { OpenPhotoViewerAction(context) },
                        openFile = remember(viewModel) { { file: File -> viewModel.downloadAttachment(file) } }
                    ),
                    feedExpandArg = FeedExpandArg(
                        isExpanded = expandedItemsList.value.contains(feedAct.id),
                        setCollapsedState = remember(coroutineScope, item) {
                            ToggleExpandedItem(coroutineScope, item, isSending, expandedItemsList)
                        },
                        // e-mails and messages from external messengers are collapsed to 8 lines
                        maxLines = if (feedAct.type == FeedActType.EMAIL) {
                            8
                        } else if (feedAct.message.let { it != null && it.type != FeedMessengerType.CABINET }) {
                            8
                        } else {
                            // No line limit for other acts, including those whose message is null
                            // and whose type is not EMAIL.
                            Int.MAX_VALUE
                        }
                    ),
                    feedGroupArg = FeedGroupArg(item.isTopGroupMessage, item.isBottomGroupMessage),
                    feedActionArg = FeedActionArg(
                        approveMessage = remember(item, viewModel) { ApproveMessageAction(item, viewModel) },
                        approveAssignment = remember(item, viewModel) { ApproveAssignmentAction(item, viewModel) }
                    ),
                    feedLinkArg = FeedLinkArg(
                        webLinkClick = remember(context) { BrowseLinkHandler(context) },
                        mentionLinkClick = { },
                        topicLinkClick = remember(feedMode, openTopicMessage) {
                            TopicSelectionHandler(feedMode) { actId, topicId, readOnly ->
                                actId?.let { openTopicMessage(it, topicId, readOnly) }
                            }
                        },
                        threadLinkClick = remember(openThreadMessage) {
                            ThreadSelectionHandler { _, threadId -> openThreadMessage(feedAct.id, threadId) }
                        },
                        phoneLinkClick = remember(context) { PhoneCallHandler(context) },
                        emailLinkClick = remember(context) { EmailHandler(context) }
                    ),
                    isThreadLayout = true,
                    clickableButtons = !closed.value
                ),
                newThread = true
            )

            // The menu exists only while a position is stored. Dismissing it clears the position,
            // which removes the menu on the next recomposition.
            if (dropMenuPositionY.value != null) {
                DropdownMenu(
                    expanded = true,
                    onDismissRequest = remember { { dropMenuPositionY.value = null } },
                    modifier = Modifier.align(Alignment.Center),
                    offset = DpOffset(dropMenuPositionY.value ?: 0.dp, 0.dp)
                ) {
                    MessageDropdownMenuContent(
                        item,
                        viewModel,
                        openThreadMessage,
                        clipboardManager,
                        context,
                        outsourcerMode,
                        quoteArgs,
                        dropMenuPositionY,
                        searchIsEnabled,
                        closed,
                    )()
                }
            }
        }

        // Only the row at the last loaded paging index gets this image below it. Rows are compared
        // against itemCount, not against pagingItems.
        if (index == lazyPagingItems.itemCount - 1) {
            Image(
                painter = painterResource(R.drawable.hash_blue),
                contentDescription = null,
                modifier = Modifier.padding(start = 10.dp, top = 12.dp, end = 10.dp, bottom = 14.dp),
            )
        }

        if (item.isShowDate) {
            // Reserves dividerDateHeight dp below rows flagged with a date divider.
            Spacer(modifier = Modifier.height(dividerDateHeight.dp))
        }
        // Shown below the first unread act only, and never while search is enabled.
        if (dividerUnreadState.value?.firstUnreadId == feedAct.id && !searchIsEnabled.value) {
            UnreadDividerLayout(Modifier.height(unreadDividerHeight.dp))
        }
    }
}
