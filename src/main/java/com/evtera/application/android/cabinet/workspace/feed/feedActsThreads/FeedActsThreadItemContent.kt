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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FeedActsThreadItemContent(
    private val dividerDateHeight: Float,
    private val unreadDividerHeight: Float,
    private val context: AppCompatActivity,
    private val heightParentList: MutableIntState,
    private val dividerUnreadState: MutableState<FeedUnreadState?>,
    private val sendingId: MutableState<Optional<FeedActId>>,
    private val outsourcerUnreadState: MutableState<FeedUnreadState?>,
    private val fileUploadStates: MutableState<UploadState?>,
    private val startLoadingMessage: MutableState<DataSourceArgument?>,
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
                remember(viewModel) { viewModel::onSizeChanged }
            )

        Box(modifier = modifier) {
            BaseFeedActLayout(
                MessageArgs(
                    feedAct,
                    item.isStartChat,
                    sendingId.value.orNull() == feedAct.id,
                    viewModel.highlightFeedId,
                    outsourcerUnreadState.value?.firstUnreadTimestamp ?: 0L,
                    fileUploadStates.value,
                    remember(viewModel, item) { { newContent -> viewModel.onItemChanged(item, newContent) } },
                    remember { { dropMenuPositionY.value = it } },
                    SearchArg(startLoadingMessage.value?.filterParams?.searchText ?: ""),
                    remember(searchIsEnabled, feedMode, openTopicMessage) {
                        { actId, topicId ->
                            openTopicMessage(actId, topicId, !searchIsEnabled.value)
                        }
                    },
                    remember(openThreadMessage, searchIsEnabled, coroutineScope, pagingItems, viewModel) {
                        { actId, threadId ->
                            if (searchIsEnabled.value) {
                                // while searching the message is scrolled to inside the current list
                                coroutineScope.launch {
                                    // heightParentList is read when the click happens, not when
                                    // the lambda is created.
                                    viewModel.scrollToMessage(actId, pagingItems.value, heightParentList.intValue)
                                }
                            } else {
                                openThreadMessage(actId, threadId)
                            }
                        }
                    },
                    { },
                    FeedEvaluationArg(
                        remember(viewModel) { viewModel::onEvaluate },
                        remember(viewModel, context) { { target, _ -> viewModel.onReply(context, target) } },
                        remember(viewModel, context) { { target, _ -> viewModel.onForward(context, target) } }
                    ),
                    FeedQuoteArg(
                        remember(viewModel) { viewModel::onQuote },
                        !feedAct.isLocal && (outsourcerMode.isClient())
                    ),
                    FeedAttachmentArg(
                        remember(context) { { attachment, _ -> context.onAttach(attachment) } },
                        remember(viewModel) { viewModel::onAttachRemove }
                    ),
                    FeedExpandArg(
                        expandedItemsList.value.contains(feedAct.id),
                        remember(coroutineScope, item) {
                            { expanded ->
                                coroutineScope.launch {
                                    // Raised before the set changes, so the size change that
                                    // follows the expand toggle is animated.
                                    isSending.value = true
                                    // The whole set is replaced rather than mutated, so observers
                                    // of expandedItemsList see a new value. Adding an id that is
                                    // already present, or removing an absent one, leaves the
                                    // contents unchanged.
                                    expandedItemsList.value = if (expanded) {
                                        expandedItemsList.value + item.message.id
                                    } else {
                                        expandedItemsList.value - item.message.id
                                    }
                                }
                            }
                        },
                        // e-mails and messages from external messengers are collapsed to 8 lines
                        if (feedAct.type == FeedActType.EMAIL) {
                            8
                        } else if (feedAct.message.let { it != null && it.type != FeedMessengerType.CABINET }) {
                            8
                        } else {
                            // No line limit for other acts, including those whose message is null
                            // and whose type is not EMAIL.
                            Int.MAX_VALUE
                        }
                    ),
                    FeedGroupArg(item.isTopGroupMessage, item.isBottomGroupMessage),
                    FeedActionArg(
                        remember(item, viewModel) { { actionId, _ -> viewModel.onAction(item, actionId) } },
                        remember(item, viewModel) { { vcsId, _ -> viewModel.onActionAlt(item, vcsId) } }
                    ),
                    FeedLinkArg(
                        remember(context) { { context.onLink(it) } },
                        remember { { _ -> } },
                        remember(feedMode, openTopicMessage) {
                            { topic -> openTopicMessage(topic.actId, topic.topicId, false) }
                        },
                        remember(openThreadMessage) {
                            { thread -> openThreadMessage(thread.actId, thread.threadId) }
                        },
                        remember(context) { { context.onLink(it) } },
                        remember(context) { { context.onLink(it) } }
                    ),
                    true,
                    true
                ),
                true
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
                    FeedActsThreadItemMenu(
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
                    )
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
