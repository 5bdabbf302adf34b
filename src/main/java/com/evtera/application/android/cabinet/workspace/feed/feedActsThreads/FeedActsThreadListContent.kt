/*
 * Shows a thread's messages in a full-size LazyColumn with a reversed layout that uses the view
 * model's list state. Every time it is placed, it writes its measured height into
 * heightParentList. A draw modifier paints date dividers and the unread divider over the rows,
 * using the current message list and the first unread id. The rows come from
 * FeedActsThreadItemsBuilder, which gets every constructor argument. The content lambda is
 * remembered against most of them, so a change to any of those keys creates a new builder.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import com.evtera.application.android.cabinet.workspace.OutsourcerMode
import com.evtera.application.android.cabinet.workspace.feed.acts.views.drawDateDividers
import com.evtera.application.android.cabinet.workspace.feed.feedActs.MessageItem
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.FeedUnreadState

import com.evtera.application.android.cabinet.core.repository.feed.UploadState
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.DataSourceArgument
import com.evtera.library.commons.optional.Optional
import kotlinx.coroutines.CoroutineScope

/**
 * Most inputs are State or MutableState holders, not plain values. That way the builder and
 * modifiers read `.value` at the moment they compose or draw, and see the current data.
 * heightParentList and expandedItemsList are mutable, so code that gets them can write back into
 * them.
 */
internal class FeedActsThreadListContent(
    private val dividerDateHeight: Dp,
    private val unreadDividerHeight: Dp,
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
    private val coroutineScope: CoroutineScope,

    ) {

    /**
     * The composable operator lets a caller create and draw the list in one expression, as
     * `FeedActsThreadListContent(...)()`.
     */
    @Composable
    operator fun invoke() {
        // reverseLayout puts index 0 at the bottom of the screen, next to the composer, and the
        // list grows upward from there. The same messagesLazyColumnState is passed both to
        // drawDateDividers and as the list state, so the dividers line up with the rows on screen.
        // The size callback is remembered, so each recomposition passes the same lambda instance.
        // The value it stores is the list height in pixels. Reading pagingItems.value and
        // dividerUnreadState.value here makes this function recompose when either changes, which
        // hands the divider drawing fresh data.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned(
                    remember {
                        { coordinates: LayoutCoordinates ->
                            heightParentList.intValue = coordinates.size.height
                        }
                    },
                )
                .drawDateDividers(
                    /* lazyListState = */
                    viewModel.messagesLazyColumnState,
                    /* messages = */
                    pagingItems.value,
                    /* unreadMessageId = */
                    dividerUnreadState.value?.firstUnreadId,
                    /* dividerDateHeight = */
                    dividerDateHeight,
                    /* dividerIndexHeight = */
                    unreadDividerHeight
                ),
            state = viewModel.messagesLazyColumnState,
            contentPadding = PaddingValues(bottom = 6.dp),
            reverseLayout = true,
            content = remember<LazyListScope.() -> Unit>(
                context,
                pagingItems,
                lazyPagingItems,
                viewModel,
                sendingId,
                outsourcerUnreadState,
                fileUploadStates,
                startLoadingMessage,
                searchIsEnabled,
                feedMode,
                openTopicMessage,
                openThreadMessage,
                coroutineScope,
                outsourcerMode,
                clipboardManager,
                closed,
                dividerUnreadState
            ) {
                {
                    // The builder gets the divider heights as plain floats in dp units via
                    // Dp.value, not in pixels. It is invoked with the LazyListScope receiver, so
                    // the item and items calls inside it add the list's rows.
                    FeedActsThreadItemsBuilder(
                        dividerDateHeight = dividerDateHeight.value,
                        unreadDividerHeight = unreadDividerHeight.value,
                        context = context,
                        heightParentList = heightParentList,
                        dividerUnreadState = dividerUnreadState,
                        sendingId = sendingId,
                        outsourcerUnreadState = outsourcerUnreadState,
                        fileUploadStates = fileUploadStates,
                        startLoadingMessage = startLoadingMessage,
                        expandedItemsList = expandedItemsList,
                        pagingItems = pagingItems,
                        searchIsEnabled = searchIsEnabled,
                        closed = closed,
                        clipboardManager = clipboardManager,
                        lazyPagingItems = lazyPagingItems,
                        outsourcerMode = outsourcerMode,
                        viewModel = viewModel,
                        feedMode = feedMode,
                        openThreadMessage = openThreadMessage,
                        openTopicMessage = openTopicMessage,
                        coroutineScope = coroutineScope
                    )(this)
                }
            },
        )
    }
}
