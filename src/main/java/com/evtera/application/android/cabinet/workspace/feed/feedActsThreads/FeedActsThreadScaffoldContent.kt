/*
 * Renders the body of a thread screen, as a class whose composable invoke takes the scaffold's
 * padding. When access is not prohibited, it lays out a column with two parts. The first is a
 * weighted box holding the message list or an empty or loading state, the scroll side effects and
 * a floating scroll-down button. The second, in client mode only, is a send layout below it. When
 * prohibited, it shows only a dialog whose dismiss and OK both run backAction. The constructor
 * takes State holders rather than plain values, so reading their value during composition makes
 * the screen recompose when they change.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.AlertDialog
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.evtera.application.android.cabinet.core.composeUI.DefaultStateLayout
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout
import com.evtera.application.android.cabinet.core.composeUI.textColorDarkGreyNeutral
import com.evtera.application.android.cabinet.workspace.OutsourcerMode
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.DataSourceArgument
import com.evtera.application.android.cabinet.workspace.feed.acts.views.drawRepeatBackgroundGradient
import com.evtera.application.android.cabinet.workspace.feed.feedActs.MessageItem
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.FeedUnreadState
import com.evtera.application.android.cabinet.core.repository.feed.UploadState
import com.evtera.library.commons.optional.Optional
import com.evtera.cabinet1c.R
import kotlinx.coroutines.CoroutineScope

/**
 * scrollToDownSubject and heightParentList are mutable holders and are passed on as holders, not
 * as their current values, so the helpers that receive them work with the live state.
 */
internal class FeedActsThreadScaffoldContent(
    private val backAction: () -> Unit,
    private val prohibited: State<Boolean>,
    private val outsourcerMode: OutsourcerMode,
    private val coroutineScope: CoroutineScope,
    private val chatStartReached: State<Boolean>,
    private val viewModel: FeedActsThreadViewModel,
    private val snackbarHostState: SnackbarHostState,
    private val lazyPagingItems: LazyPagingItems<MessageWrap>,
    private val startLoadingMessage: State<DataSourceArgument?>,
    private val scrollToDownSubject: MutableState<Boolean>,
    private val counterUnreadState: State<FeedUnreadState?>,
    private val pagingItems: State<List<MessageItem>>,
    private val dividerUnreadState: State<FeedUnreadState?>,
    private val dividerDateHeight: Float,
    private val unreadDividerHeight: Float,
    private val sendingId: State<Optional<FeedActId>>,
    private val outsourcerUnreadState: State<FeedUnreadState?>,
    private val fileUploadStates: State<UploadState?>,
    private val searchIsEnabled: State<Boolean>,
    private val feedMode: FeedMode,
    private val openTopicMessage: (FeedActId, FeedTopicId, Boolean) -> Unit,
    private val openThreadMessage: (FeedActId, FeedThreadId) -> Unit,
    private val closed: State<Boolean>,
    private val heightParentList: MutableIntState,
    private val readOnly: State<Boolean>
) {
    /**
     * The whole screen is chosen by prohibited. Its value is read here, so flipping it swaps
     * between the message layout and the dialog on the next recomposition.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {

        if (!prohibited.value) {
            // Only the scaffold's bottom padding is applied; the top padding from paddingValues is
            // not used in this column.
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(bottom = paddingValues.calculateBottomPadding()), Arrangement.Top, Alignment.Start
            ) {
                // weight(1f) gives the box all the height the send layout leaves, which keeps the
                // input pinned to the bottom of the column.
                Box(Modifier.fillMaxWidth().weight(1f).drawRepeatBackgroundGradient()) {
                    // The set of act ids starts empty and is remembered across recompositions. It
                    // is created again if this box leaves composition, and it is shared with the
                    // list content.
                    val menuState: MutableState<Set<FeedActId>> = remember { mutableStateOf(setOf()) }
                    val clipboard = LocalClipboardManager.current
                    // The hosting context must be an AppCompatActivity; any other context makes
                    // this cast throw.
                    val activity = LocalContext.current as AppCompatActivity
                    // The list is drawn only when there is at least one message item; otherwise
                    // one of the empty states below may be drawn instead.
                    if (pagingItems.value.isNotEmpty()) {
                        // Providing null as the overscroll configuration turns off the overscroll
                        // effect for the list inside.
                        CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                            // The list content object is built and invoked straight away on every
                            // composition of this branch.
                            FeedActsThreadListContent(
                                dividerDateHeight.dp,
                                unreadDividerHeight.dp,
                                activity,
                                heightParentList,
                                dividerUnreadState,
                                sendingId,
                                outsourcerUnreadState,
                                fileUploadStates,
                                startLoadingMessage,
                                menuState,
                                pagingItems,
                                searchIsEnabled,
                                closed,
                                clipboard,
                                lazyPagingItems,
                                outsourcerMode,
                                viewModel,
                                feedMode,
                                openThreadMessage,
                                openTopicMessage,
                                coroutineScope
                            )()
                        }
                    } else if ((lazyPagingItems.loadState.refresh !is LoadState.Error) && !viewModel.isFirstLoading) {
                        // Empty states appear only when the refresh has not failed and the first
                        // load is over. A filtered start argument takes priority. For example, a
                        // search with active filters that returns nothing shows the empty-search
                        // state whatever the paging ends report.
                        val item = startLoadingMessage.value
                        when {
                            item != null && item.filterParams.hasFilters -> {
                                DefaultStateLayout(
                                    color = textColorDarkGreyNeutral,
                                    icon = R.drawable.ic_empty_search,
                                    textRes = R.string.chat_empty_state_search
                                )
                            }

                            // The empty-chat state needs a finished refresh and both paging ends
                            // reached. For example, with refresh NotLoading, append at its end and
                            // prepend not at its end, neither branch matches and the box stays
                            // blank.
                            lazyPagingItems.loadState.refresh is LoadState.NotLoading &&
                                    lazyPagingItems.loadState.append.endOfPaginationReached &&
                                    lazyPagingItems.loadState.prepend.endOfPaginationReached -> {
                                DefaultStateLayout(
                                    color = textColorDarkGreyNeutral,
                                    icon = R.drawable.ic_empty_chat,
                                    textRes = R.string.chat_empty_state_title
                                )
                            }
                        }
                    }
                    // first loading
                    if (viewModel.isFirstLoading) {
                        LaunchedEffect(Unit) {
                            if (viewModel.loadFromCache.value) {
                            }
                        }
                        // During the first load a progress bar is shown only when messages are not
                        // being taken from the cache.
                        if (!viewModel.loadFromCache.value)
                            ProgressBarLayout()
                    }

                    // This effect is keyed on the chat-start flag and the item list, so any change
                    // to either cancels the running block and starts it again. Each run scrolls
                    // for the chat start first, then asks the view model to load messages if
                    // needed.
                    LaunchedEffect(chatStartReached.value, pagingItems.value) {
                        chatStartScroll(viewModel, chatStartReached)
                        viewModel.loadMessagesIfNeeded()
                    }

                    // This effect runs again each time the refresh load state changes, for example
                    // from Loading to NotLoading, to perform the initial scroll.
                    LaunchedEffect(lazyPagingItems.loadState.refresh) {
                        initialLoadScroll(
                            lazyPagingItems,
                            viewModel,
                            startLoadingMessage,
                            heightParentList
                        )
                    }
                    // This effect reruns whenever the scroll-down flag's value changes. It passes
                    // the holder itself so the helper can act on its current state.
                    LaunchedEffect(scrollToDownSubject.value) {
                        scrollToDownIfRequested(
                            scrollToDownSubject,
                            coroutineScope,
                            viewModel,
                            chatStartReached
                        )
                    }


                    // The button is visible only while messages exist and is tied to the view
                    // model's list state. Its counter is 0 while search is on or no unread state
                    // exists; otherwise it is the unread count, for example 5 when search is off
                    // and the count is 5.
                    FeedFloatingActionButton(
                        modifier = Modifier
                            .padding(8.dp)
                            .align(Alignment.BottomEnd),
                        visible = pagingItems.value.isNotEmpty(),
                        isReversed = true,
                        lazyListState = viewModel.messagesLazyColumnState,
                        robotMessagesCounter = if (searchIsEnabled.value || counterUnreadState.value == null) 0 else counterUnreadState.value!!.count,
                        onClick = ScrollToDownAction(coroutineScope, viewModel, chatStartReached)
                    )
                }

                // The send layout exists only in client mode; in any other mode the column holds
                // just the message box.
                if (outsourcerMode.isClient()) {
                    val activity = LocalContext.current as AppCompatActivity
                    // The handler is recreated only when coroutineScope or viewModel changes;
                    // chatStartReached is not one of its keys.
                    val onSend = remember(coroutineScope, viewModel) { NewMessageHandler(coroutineScope, viewModel, chatStartReached) }
                    // The lambda ignores the second argument. An assignment request goes through
                    // the activity-based request action; any other send goes directly through
                    // SendMessageAction. Both receive the same remembered handler.
                    SendThreadLayout(
                        sendMessageAction = { isAssignmentRequest, _ ->
                            if (isAssignmentRequest) ShowAssignmentRequestAction(activity, onSend)()
                            else SendMessageAction(onSend, viewModel)()
                        },
                        model = viewModel,
                        snackbarHostState = snackbarHostState,
                        modifier = Modifier
                            .fillMaxWidth(),
                        isCustomer = closed.value,
                        isExecutor = readOnly.value
                    )
                }
            }
        } else {
            // The dialog has an empty title and body. Dismissing it or pressing OK both run
            // backAction, so the user can only leave the screen.
            AlertDialog(
                onDismissRequest = {
                    backAction.invoke()
                },
                confirmButton = {
                    TextButton(onClick = { backAction.invoke() }) {
                        // The button label uses the platform's own OK string resource, so it
                        // follows the device locale.
                        Text(text = stringResource(android.R.string.ok))
                    }
                },
                modifier = Modifier.wrapContentSize(Alignment.Center),
                title = {},
                text = {},
            )

        }
    }
}
