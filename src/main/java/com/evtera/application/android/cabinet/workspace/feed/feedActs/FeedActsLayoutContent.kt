/*
 * Builds the body of a feed act screen as a lambda that a caller runs with PaddingValues. When
 * access is prohibited the body is only an error dialog. Otherwise it is a column: a weighted area
 * holding the message list or an empty state, a progress bar and a floating button, and, in client
 * mode, a send bar below it. The caller owns every state holder, and
 * viewModel.messagesLazyColumnState is the one list state that all the effects and button actions
 * scroll. Several LaunchedEffects, keyed on the paging refresh state, the start-reached flag, the
 * item list and the scroll-down trigger, decide when the list moves to index 0, which the code
 * treats as the chat start.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.android.cabinet.workspace.feed.feedActsThreads.MessageWrap
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.AlertDialog
import androidx.compose.material.SnackbarHostState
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
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import com.evtera.application.android.cabinet.core.composeUI.DefaultStateLayout
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout
import com.evtera.application.android.cabinet.core.composeUI.textColorDarkGreyNeutral
import com.evtera.application.android.cabinet.workspace.OutsourcerMode
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.DataSourceArgument
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.StartDataSourceKey
import com.evtera.application.android.cabinet.workspace.feed.acts.views.AssignmentRequestAction
import com.evtera.application.android.cabinet.workspace.feed.acts.views.NewMessageData
import com.evtera.application.android.cabinet.workspace.feed.acts.views.SendLayout
import com.evtera.application.android.cabinet.core.repository.feed.UploadState
import com.evtera.library.commons.optional.Optional
import com.evtera.application.android.cabinet.workspace.feed.acts.views.drawRepeatBackgroundGradient
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedActType
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.FeedUnreadState
import com.evtera.cabinet1c.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * This is a plain function, not a composable. It returns a composable lambda, so the parameters
 * are captured once and the State holders are read only inside that lambda. The OptIn covers
 * debounce (FlowPreview) and LocalOverscrollConfiguration (ExperimentalFoundationApi).
 */
@OptIn(FlowPreview::class, ExperimentalFoundationApi::class)
fun FeedActsLayoutContent(
    backAction: () -> Unit,
    prohibited: State<Boolean>,
    outsourcerMode: OutsourcerMode,
    coroutineScope: CoroutineScope,
    chatStartReached: State<Boolean>,
    viewModel: FeedActsViewModel,
    snackbarHostState: SnackbarHostState,
    lazyPagingItems: LazyPagingItems<MessageWrap>,
    startLoadingMessage: State<DataSourceArgument?>,
    scrollToDownSubject: MutableState<Boolean>,
    counterUnreadState: State<FeedUnreadState?>,
    pagingItems: State<List<MessageItem>>,
    dividerUnreadState: State<FeedUnreadState?>,
    dividerDateHeight: Float,
    unreadDividerHeight: Float,
    context: AppCompatActivity,
    sendingId: State<Optional<FeedActId>>,
    outsourcerUnreadState: State<FeedUnreadState?>,
    fileUploadStates: State<UploadState>,
    searchIsEnabled: State<Boolean>,
    feedMode: FeedMode,
    openTopicMessage: (actId: FeedActId, messageId: FeedTopicId, readOnly: Boolean) -> Unit,
    openThreadMessage: (actId: FeedActId, messageId: FeedThreadId) -> Unit,
    readOnly: State<Boolean>,
    heightParentList: MutableIntState
): @Composable (PaddingValues) -> Unit {
    // Every .value read happens inside this lambda, so a change to any of those holders recomposes
    // only this content.
    return { paddingValues ->
        if (prohibited.value) {
            // Both dismissing the dialog and pressing its button call backAction, so the only way
            // out of this state is leaving the screen. The list and send bar are not composed at
            // all while it shows.
            AlertDialog(
                onDismissRequest = { backAction.invoke() },
                title = feedActsDialogErrorText,
                text = feedActsTopicUnreachableText,
                confirmButton = { TextButton(onClick = { backAction.invoke() }, content = feedActsDialogOkText) },
                modifier = Modifier.wrapContentSize(Alignment.Center)
            )
        } else {
            // Прокрутка к началу чата
            fun floatingActionButtonAction() {
                // The work runs in the caller's scope because animateScrollToItem suspends and a
                // click handler cannot.
                coroutineScope.launch {
                    // The view model is told that the start is reached before the scroll begins,
                    // but only if it was not already reached. The animation to index 0 then runs
                    // in either case.
                    if (!chatStartReached.value) {
                        viewModel.updateStartReachedState(FeedActsViewModel.FeedStartReachedEvent.StartReached())
                    }
                    viewModel.messagesLazyColumnState.animateScrollToItem(0)
                }
            }

            // Only the bottom inset from paddingValues is applied here. No top or side padding is
            // added.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = paddingValues.calculateBottomPadding())
            ) {
                // weight(1f) gives this box all the height the send bar leaves free, so the send
                // bar stays pinned below the list.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .drawRepeatBackgroundGradient(),
                    contentAlignment = Alignment.TopStart
                ) {
                    val clipboard: ClipboardManager = LocalClipboardManager.current
                    // A remembered set of expanded act ids is passed to the list. It survives
                    // recomposition but starts empty again whenever this box leaves and re-enters
                    // composition.
                    val editable = remember { mutableStateOf(setOf<FeedActId>()) }
                    if (pagingItems.value.isNotEmpty()) {
                        // Providing null for the overscroll configuration turns off the overscroll
                        // effect for the message list only.
                        CompositionLocalProvider(
                            LocalOverscrollConfiguration provides null
                        ) {
                            // openTopicMessage is wrapped in a lambda that passes the same three
                            // arguments through unchanged.
                            FeedActsListContent(
                                viewModel = viewModel,
                                dividerUnreadState = dividerUnreadState,
                                dividerDateHeight = dividerDateHeight,
                                unreadDividerHeight = unreadDividerHeight,
                                pagingItems = pagingItems,
                                lazyPagingItems = lazyPagingItems,
                                context = context,
                                sendingId = sendingId,
                                outsourcerUnreadState = outsourcerUnreadState,
                                fileUploadStates = fileUploadStates,
                                startLoadingMessage = startLoadingMessage,
                                searchIsEnabled = searchIsEnabled,
                                readOnly = readOnly,
                                clipboardManager = clipboard,
                                outsourcerMode = outsourcerMode,
                                feedMode = feedMode,
                                openThreadMessage = openThreadMessage,
                                openTopicMessage = { actId, topicId, readOnly -> openTopicMessage(actId, topicId, readOnly) },
                                coroutineScope = coroutineScope,
                                heightParentList = heightParentList,
                                expandedItemsList = editable
                            )
                        }
                    } else {
                        // This when has no else branch. If no case matches, for example while a
                        // refresh is still loading, the area stays blank apart from the progress
                        // bar.
                        when {
                            // This case is checked first, so a failed refresh or a first load
                            // shows nothing, even when search filters are active.
                            lazyPagingItems.loadState.refresh is LoadState.Error || viewModel.isFirstLoading() -> {
                                // Ничего не отображаем
                            }

                            // Comparing with true makes a null argument or null filterParams fall
                            // through to the next case.
                            startLoadingMessage.value?.filterParams?.hasFilters == true -> {
                                DefaultStateLayout(
                                    color = textColorDarkGreyNeutral,
                                    icon = R.drawable.ic_empty_search,
                                    textRes = R.string.chat_empty_state_search
                                )
                            }

                            // The empty-chat state needs all three conditions. For example, a
                            // finished refresh with append not yet at its end still shows nothing.
                            lazyPagingItems.loadState.refresh is LoadState.NotLoading &&
                                    lazyPagingItems.loadState.append.endOfPaginationReached &&
                                    lazyPagingItems.loadState.prepend.endOfPaginationReached
                            -> {
                                DefaultStateLayout(
                                    color = textColorDarkGreyNeutral,
                                    icon = R.drawable.ic_empty_chat,
                                    textRes = R.string.chat_empty_state_title
                                )
                            }
                        }
                    }

                    // The first load of the included page starts once each time this block enters
                    // composition while isFirstLoading holds.
                    if (viewModel.isFirstLoading()) {
                        LaunchedEffect(Unit) {
                            viewModel.loadIncludedPage()
                        }
                        // When data comes from the cache the spinner is skipped, so cached items
                        // are not covered by it.
                        if (!viewModel.loadFromCache.value) {
                            ProgressBarLayout()
                        }
                    }

                    // Runs again on every refresh state change; the first finished refresh ends
                    // the first load.
                    LaunchedEffect(lazyPagingItems.loadState.refresh) {
                        // The key is the refresh LoadState object, so each change (Loading,
                        // NotLoading, Error) cancels the previous run and starts this one again.
                        firstLoadingCheck(lazyPagingItems, viewModel, startLoadingMessage, heightParentList)
                    }

                    // Отслеживаем, когда нужно подгрузить следующие сообщения вниз
                    LaunchedEffect(chatStartReached.value, pagingItems.value) {
                        // chatStartScroll runs before the collection starts. The collect call does
                        // not return on its own, so this effect lives until a key changes, and
                        // each change of start-reached or of the item list restarts both steps.
                        chatStartScroll(viewModel, chatStartReached)
                        // After 500 ms of quiet, only a value that differs from the last one
                        // passes on to the distance check.
                        viewModel.messageSubject
                            .debounce(500)
                            .distinctUntilChanged()
                            .collect {
                                viewModel.messagesLazyColumnState.run {
                                    // The distance adds an item index to a pixel offset. For
                                    // example, index 10 with offset 1400 gives 1410, which counts
                                    // as near. Index 0 with offset 1600 gives 1600, which does
                                    // not.
                                    val distanceFromStart =
                                        firstVisibleItemIndex + firstVisibleItemScrollOffset
                                    val distanceBeforeLoad = 1500
                                    val isNearStart = (distanceFromStart < distanceBeforeLoad)
                                    // This repeats StartReached only when the start was already
                                    // reached and the list is at least 1500 away from it.
                                    if (chatStartReached.value && !isNearStart) {
                                        viewModel.updateStartReachedState(FeedActsViewModel.FeedStartReachedEvent.StartReached())
                                    }
                                }
                            }
                    }

                    // The key is the refresh LoadState, so this reruns each time refresh changes
                    // state, but acts only when it is NotLoading as the topic opens (read as this
                    // composes, before firstLoadingCheck clears it): a reload keeps the list where it is.
                    val opening = viewModel.isFirstLoading()
                    LaunchedEffect(lazyPagingItems.loadState.refresh) {
                        // opening is the value captured in the composition that launched this run.
                        // A later refresh that happens after the first load has ended therefore
                        // leaves the scroll position alone.
                        if (lazyPagingItems.loadState.refresh is LoadState.NotLoading && opening) {
                            if (lazyPagingItems.itemCount > 0) {
                                // The list opens at the act it was asked to start from, else at the end.
                                val startId = (startLoadingMessage.value?.startId as? StartDataSourceKey.StartId)?.id
                                // indexOfFirst gives -1 when startId is null or not in the list,
                                // and coerceAtLeast turns that into 0. For example, a start act at
                                // position 7 yields 7, and a missing one yields 0.
                                val index = pagingItems.value.indexOfFirst { it.message.id == startId }.coerceAtLeast(0)
                                // The chosen index is kept in the view model's int state, so other
                                // code can read which item the list opened at.
                                viewModel.startLoadingMessage.intValue = index

                                // pagingItems can be larger than the loaded item count, so the
                                // index is capped. For example, an index of 25 with 20 loaded
                                // items scrolls to 19. The offset is the parent height when it
                                // exceeds 50 px (800 gives 800), and -10 otherwise.
                                viewModel.messagesLazyColumnState.scrollToItem(
                                    index = index.coerceAtMost(lazyPagingItems.itemCount - 1),
                                    scrollOffset = if (heightParentList.intValue > 50) heightParentList.intValue else -10
                                )
                                // The index actually reached after the scroll is recorded, and it
                                // can differ from the requested one.
                                viewModel.positionFirstVisibleItem =
                                    viewModel.messagesLazyColumnState.firstVisibleItemIndex
                            } else {
                                // With no items loaded, the list is moved back to 0 only if it is
                                // not there already, which avoids a needless scroll call.
                                viewModel.run {
                                    if (messagesLazyColumnState.firstVisibleItemIndex != 0) {
                                        messagesLazyColumnState.scrollToItem(0)
                                    }
                                }
                            }
                        }
                    }

                    // The effect runs on first composition and again only when the Boolean flips.
                    // Setting the same value twice does not rerun it.
                    LaunchedEffect(
                        scrollToDownSubject.value
                    ) {
                        // If the start is already reached, the list jumps to index 0 at once,
                        // without animation.
                        if (chatStartReached.value) {
                            viewModel.messagesLazyColumnState.scrollToItem(0)
                        } else {
                            // Otherwise the start is reported first. The animated scroll then runs
                            // in the caller's scope, so it is not cancelled when this effect's key
                            // changes.
                            viewModel.updateStartReachedState(FeedActsViewModel.FeedStartReachedEvent.StartReached())
                            coroutineScope.launch {
                                viewModel.messagesLazyColumnState.animateScrollToItem(0)
                            }
                        }
                    }

                    // isNewMessage is true whenever any item is present, not only when unread
                    // items exist.
                    FeedFloatingActionButton(
                        modifier = Modifier
                            .padding(all = 8.dp)
                            .align(alignment = Alignment.BottomEnd),
                        isNewMessage = pagingItems.value.isNotEmpty(),
                        loading = viewModel.loadingFromChatStart.value,
                        lazyListState = viewModel.messagesLazyColumnState,
                        readMessages = if (!searchIsEnabled.value) {
                            // The unread badge shows 0 while search is on or when no unread state
                            // is known.
                            counterUnreadState.value?.count ?: 0
                        } else 0,
                        onClick = ::floatingActionButtonAction,
                    )
                }

                // The send bar exists only in client mode. In other modes the list box takes the
                // full height.
                if (outsourcerMode.isClient()) {
                    // The send button hands over the message; the assignment button, with no
                    // message, opens the assignment request dialog.
                    val onSend: (NewMessageData, FeedActType) -> Unit = { data, type ->
                        SendNewMessage(data, viewModel, type, coroutineScope, chatStartReached).run()
                    }
                    // isLoading is fixed at false, and readOnly blocks the bar.
                    SendLayout(
                        sendMessageAction = { activity, sendingMessage ->
                            if (sendingMessage != null) {
                                // A typed message is converted with toMessageData and always sent
                                // as FeedActType.MESSAGE through the same onSend path.
                                onSend(sendingMessage.toMessageData(), FeedActType.MESSAGE)
                            } else if (activity is AppCompatActivity) {
                                // AssignmentRequestAction is built with onSend and then invoked.
                                // If the activity is not an AppCompatActivity and there is no
                                // message, the tap does nothing.
                                AssignmentRequestAction(activity, onSend)()
                            }
                        },
                        model = viewModel,
                        snackbarHostState = snackbarHostState,
                        modifier = Modifier.fillMaxWidth(),
                        isLoading = false,
                        isBlocked = readOnly.value
                    )
                }
            }
        }
    }
}
