/*
 * Renders the feed's messages as a lazy list that shares its scroll state with the view model, so
 * the suspend helpers in this package (chatStartScroll, firstLoadingCheck, scrollToFirstItem) move
 * this same list. Rows come from the pagingItems snapshot list, and each is drawn by
 * FeedActItemContent, which receives the remaining states and callbacks unchanged. A modifier
 * draws date and unread dividers behind the rows. The list writes its pixel height into
 * heightParentList, which firstLoadingCheck compares against the start message's height.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.android.cabinet.workspace.feed.feedActsThreads.MessageWrap
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import com.evtera.application.android.cabinet.core.repository.feed.UploadState
import com.evtera.library.commons.optional.Optional
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.dp
import androidx.paging.compose.LazyPagingItems

import com.evtera.application.android.cabinet.workspace.OutsourcerMode
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.DataSourceArgument
import com.evtera.application.android.cabinet.workspace.feed.acts.views.drawDateDividers
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.FeedUnreadState

import kotlinx.coroutines.CoroutineScope

/**
 * The item count and the keys read pagingItems.value when they run, so a new list in that state
 * changes the rows on the next recomposition.
 */
@Composable
fun FeedActsListContent(
    viewModel: FeedActsViewModel,
    dividerUnreadState: State<FeedUnreadState?>,
    dividerDateHeight: Float,
    unreadDividerHeight: Float,
    pagingItems: State<List<MessageItem>>,
    lazyPagingItems: LazyPagingItems<MessageWrap>,
    context: AppCompatActivity,
    sendingId: State<Optional<FeedActId>>,
    outsourcerUnreadState: State<FeedUnreadState?>,
    fileUploadStates: State<UploadState>,
    startLoadingMessage: State<DataSourceArgument?>,
    searchIsEnabled: State<Boolean>,
    readOnly: State<Boolean>,
    clipboardManager: ClipboardManager,
    outsourcerMode: OutsourcerMode,
    feedMode: FeedMode,
    openThreadMessage: (FeedActId, FeedThreadId) -> Unit,
    openTopicMessage: (FeedActId, FeedTopicId, Boolean) -> Unit,
    coroutineScope: CoroutineScope,
    heightParentList: MutableIntState,
    expandedItemsList: MutableState<Set<FeedActId>>
) {
    // reverseLayout places index 0 at the bottom edge, next to the 6 dp bottom padding, so
    // scrollToItem(0) shows the bottom of the list. The height callback is remembered once and
    // keeps writing to the heightParentList given on the first composition. Row keys are each
    // message id's value; Compose requires them to be unique, and firstLoadingCheck casts them to
    // String. drawDateDividers gets a null unread id when there is no unread state.
    // FeedActItemContent returns a function that is invoked with the LazyItemScope and the index.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            // Remembers the list's own height for scroll offset calculations
            .onGloballyPositioned(remember {
                { coordinates: LayoutCoordinates -> heightParentList.intValue = coordinates.size.height }
            })
            .drawDateDividers(
                viewModel.messagesLazyColumnState,
                pagingItems.value,
                dividerUnreadState.value?.firstUnreadId,
                dividerDateHeight.dp,
                unreadDividerHeight.dp
            ),
        state = viewModel.messagesLazyColumnState,
        contentPadding = PaddingValues(bottom = 6.dp),
        reverseLayout = true,
        content = {
            // Rows are keyed by the message id.
            items(pagingItems.value.size, key = { index -> pagingItems.value[index].message.id.value }) { index ->
                FeedActItemContent(
                    dividerDateHeight,
                    unreadDividerHeight,
                    context,
                    heightParentList,
                    dividerUnreadState,
                    sendingId,
                    outsourcerUnreadState,
                    fileUploadStates,
                    startLoadingMessage,
                    expandedItemsList,
                    pagingItems,
                    searchIsEnabled,
                    readOnly,
                    clipboardManager,
                    lazyPagingItems,
                    outsourcerMode,
                    viewModel,
                    feedMode,
                    openThreadMessage,
                    openTopicMessage,
                    coroutineScope,
                )(this, index)
            }
        }
    )
}
