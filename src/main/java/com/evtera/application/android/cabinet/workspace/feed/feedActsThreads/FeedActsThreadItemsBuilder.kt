/*
 * Fills a lazy list with one row for each message in pagingItems. Each call receives a
 * LazyListScope. It first packs every constructor value, unchanged and in the same order, into a
 * FeedActsThreadItemContent. It then registers the rows and uses that content to draw the row at
 * each index. The builder keeps no state of its own. The States it holds are read only when the
 * list asks for its count, keys or rows, so each row reflects whatever those States hold at that
 * moment.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import androidx.paging.compose.LazyPagingItems
import com.evtera.application.android.cabinet.workspace.OutsourcerMode
import com.evtera.application.android.cabinet.workspace.feed.feedActs.MessageItem
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.android.cabinet.core.repository.feed.UploadState
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.DataSourceArgument
import com.evtera.application.cabinet.domain.model.core.feed.FeedUnreadState
import com.evtera.library.commons.optional.Optional
import kotlinx.coroutines.CoroutineScope

/**
 * lazyPagingItems is only passed through to the item content. The row count and the keys are taken
 * from pagingItems instead.
 */
@Suppress("DuplicatedCode", "UNCHECKED_CAST")
class FeedActsThreadItemsBuilder(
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
) : (LazyListScope) -> Unit {
    
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        // A new content object is built on every invoke. Rows drawn after the list content is
        // rebuilt therefore use this builder's States and callbacks, not objects kept from an
        // earlier pass.
        val content = FeedActsThreadItemContent(
            dividerDateHeight, unreadDividerHeight, context, heightParentList, dividerUnreadState,
            sendingId, outsourcerUnreadState, fileUploadStates, startLoadingMessage, expandedItemsList,
            pagingItems, searchIsEnabled, closed, clipboardManager, lazyPagingItems,
            outsourcerMode, viewModel, feedMode, openThreadMessage, openTopicMessage, coroutineScope
        )
        // The count and the keys both come from pagingItems, so each index points to the message
        // at the same position. For example, three messages give indexes 0 to 2, and each of those
        // rows is keyed by its own message id.
        scope.items(
            count = pagingItems.value.size,
            key = MessageIdSelector(pagingItems),
            itemContent = { index -> with(content) { invoke(index) } }
        )
    }
}
