/*
 * Shows a paged, pull-to-refresh list of feed attachments, grouped under date headers, for one
 * organization and an optional topic. AttachmentsLayout gets its view model through the DI
 * container and turns its paging flow into LazyPagingItems. A LazyColumn renders those items,
 * while LoaderAndStateController reads the same load state to show a full-screen progress bar and
 * to switch the swipe indicator off. Tapping an attachment goes to the photo or download callback,
 * chosen by file type.
 */
package com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments.attachments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.evtera.application.android.cabinet.core.composeUI.LazyListWrapperTopDivider
import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarLayout
import com.evtera.application.android.cabinet.core.utils.DateTimeUtils
import com.evtera.application.android.cabinet.di.ErrorHandlerModule
import com.evtera.application.android.cabinet.workspace.docs.viewModel.bindProviderViewModel
import com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments.views.AttachmentItem
import com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments.views.HeaderItem
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.library.commons.FileTypeExtension
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedAttachmentsInteractor
import com.evtera.library.commons.errorHandler.ErrorHandler
import com.google.accompanist.swiperefresh.SwipeRefreshState

import org.kodein.di.instance

@Composable
fun AttachmentsLayout(
    organizationId: OrganizationId,
    topicId: FeedTopicId?,
    downloadFileAction: (File) -> Unit,
    shareFileAction: (File) -> Unit,
    openPhotoAction: (File) -> Unit,
    goToMessageAction: (File) -> Unit
) {

    // The factory lambda resolves the interactor and the error handler tagged ALL from the Kodein
    // container, then passes them with the organization and topic ids to AttachmentsViewModel.
    val viewModel = bindProviderViewModel<AttachmentsViewModel> {
        val getDocsUseCase: GetFeedAttachmentsInteractor = instance()
        val errorHandler: ErrorHandler = instance(tag = ErrorHandlerModule.ErrorHandlerType.ALL)
        AttachmentsViewModel(
            organizationId,
            topicId,
            getDocsUseCase,
            errorHandler
        )
    }

    // Remembered so the indicator flag survives recomposition; onRefresh sets it true and
    // LoaderAndStateController sets it back to false.
    val swipeRefreshState = remember { SwipeRefreshState(isRefreshing = false) }
    val lazyListState = rememberLazyListState()
    val list = viewModel.getAttachments().collectAsLazyPagingItems()
    // derivedStateOf makes readers recompose only when the append-is-Loading answer flips, not on
    // every other load state change.
    val isLoading by remember {
        derivedStateOf {
            list.loadState.append == LoadState.Loading
        }
    }

    // Both steps run in the same gesture, so the next composition sees isRefreshing true while
    // refresh is Loading, and LoaderAndStateController skips the full-screen progress bar.
    PrimarySwipeRefresh(
        state = swipeRefreshState,
        modifier = Modifier.fillMaxSize(),
        onRefresh = {
            list.refresh()
            swipeRefreshState.isRefreshing = true
        },
    ) {

        // Reads the load state on every recomposition to show the progress bar or reset the swipe
        // flag; its empty-state slot here is an empty lambda.
        LoaderAndStateController(
            list, swipeRefreshState
        ) {
        }

        LazyListWrapperTopDivider(state = lazyListState) {
            // Keyed on the paging items and all four callbacks, so the LazyColumn keeps the same
            // content lambda until one of them changes.
            val lazyListContent: LazyListScope.() -> Unit =
                remember(
                    list,
                    openPhotoAction,
                    downloadFileAction,
                    shareFileAction,
                    goToMessageAction
                ) {
                    {
                        // Indexing list also tells Paging which positions are being viewed, which
                        // drives further loads; unloaded positions can be null and fall to the
                        // else branch.
                        items(list.itemCount) { index ->
                            when (val content = list[index]) {
                                is AttachmentsViewModel.AttachmentsItem.Header -> {
                                    // The column's contentPadding already adds 10dp on top, so the
                                    // first header gets 0dp; a header further down, such as at
                                    // index 5, gets 18dp to separate date groups.
                                    val topPadding = if (index == 0) 0 else 18
                                    HeaderItem(
                                        modifier = Modifier.padding(
                                            top = topPadding.dp,
                                            bottom = 12.dp
                                        ),
                                        title = DateTimeUtils.getDateStringLong(content.date)
                                    )
                                }

                                is AttachmentsViewModel.AttachmentsItem.Attachment -> {
                                    val file = content.file

                                    // IMAGE files open in the photo viewer and OTHER files are
                                    // downloaded.
                                    val onDocClick: (File) -> Unit =
                                        remember(openPhotoAction, downloadFileAction) {
                                            {
                                                when (it.type) {
                                                    FileTypeExtension.IMAGE -> openPhotoAction(it)
                                                    FileTypeExtension.OTHER -> downloadFileAction(it)
                                                }
                                            }
                                        }

                                    val onShareClick: (File) -> Unit = remember(shareFileAction) {
                                        {
                                            shareFileAction(it)
                                        }
                                    }

                                    val onGoToPostClick: (File) -> Unit = remember(goToMessageAction) {
                                        {
                                            goToMessageAction(it)
                                        }
                                    }

                                    AttachmentItem(
                                        file = file,
                                        onClickAction = onDocClick,
                                        shareAction = onShareClick,
                                        goToMessageAction = onGoToPostClick
                                    )
                                }

                                else -> {}
                            }
                        }
                        // Adds one trailing item only while the next page is appending.
                        if (isLoading) {
                            item { }
                        }
                    }
                }
            // contentPadding gives 16dp on the sides, and spacedBy puts 4dp between every pair of
            // rows, headers included.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = lazyListState,
                contentPadding = PaddingValues(
                    start = 16.dp,
                    top = 10.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                content = lazyListContent
            )
        }
    }
}

@Composable
fun LoaderAndStateController(
    lazyListItems: LazyPagingItems<AttachmentsViewModel.AttachmentsItem>,
    swipeRefreshState: SwipeRefreshState,
    content: @Composable () -> Unit
) {

    // Starts true and becomes false once the progress bar has been shown for a refresh that was
    // not started by swiping. Because it is mutable state, writing it during composition schedules
    // another recomposition.
    val isDataFirstTimeLoading = remember { mutableStateOf(true) }
    // A refresh that is Loading while the swipe flag is false is the initial load, so the
    // full-screen bar is shown instead of the swipe indicator.
    if (lazyListItems.loadState.refresh == LoadState.Loading && !swipeRefreshState.isRefreshing) {
        ProgressBarLayout()
        isDataFirstTimeLoading.value = false
    }

    // Once refresh is no longer Loading, whether it ended in NotLoading or Error, the swipe
    // indicator is cleared.
    if (lazyListItems.loadState.refresh != LoadState.Loading || lazyListItems.loadState.refresh is LoadState.NotLoading) {
        swipeRefreshState.isRefreshing = false
    }

    // Content is shown only for an empty list once the first load has been displayed
    if (
        lazyListItems.itemCount == 0
        && lazyListItems.loadState.refresh is LoadState.NotLoading
        && !isDataFirstTimeLoading.value
    ) {
        // Example: the first load returns nothing, so the bar shows, the flag drops to false, then
        // NotLoading with 0 items renders content. If the only refresh so far came from a swipe,
        // the flag stays true and content is not shown.
        content()
    }

}
