/*
 * Builds the Compose screen that shows a paged feed of acts for one topic. The outer
 * FeedActsLayout gets a FeedActsViewModel from FeedActsViewModelProvider and reloads its params
 * whenever the search, filter or start-id state changes. It releases the view model and hides the
 * keyboard when the screen leaves composition, and wraps both navigation callbacks so the view
 * model is told about the target before navigation runs. The inner FeedActsLayout collects the
 * paging flow, counters and upload states, derives the display flags and passes them to a Scaffold
 * with a top bar and content. ReadingMessages reports the message at the top of the list as read,
 * and FeedFloatingActionButton decides when the scroll button shows.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import com.evtera.application.android.cabinet.core.repository.feed.UploadState
import com.evtera.application.android.cabinet.workspace.OutsourcerMode
import com.evtera.application.android.cabinet.workspace.docs.viewModel.bindProviderViewModel
import com.evtera.application.android.cabinet.workspace.feed.acts.views.FloatingActionButton
import com.evtera.application.android.cabinet.workspace.feed.acts.views.LocalFragmentManager
import com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments.ParticipantsAndAttachmentsActivityContract
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.cabinet1c.R
import com.evtera.library.android.commons.contentResolver.ContentProviderContentResolver
import com.evtera.library.commons.optional.Optional
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.launch

/**
 * Defaults to false; with the structural equality policy, providing an equal value again does not
 * invalidate readers. The inner layout forwards each change to onVisibilityChanged.
 */
val LocalFeedVisibilityState = compositionLocalOf(structuralEqualityPolicy()) { false }

@Composable
fun FeedActsLayout(
    mode: FeedMode,
    topicId: FeedTopicId,
    organizationId: OrganizationId,
    subTopicId: FeedTopicId,
    actId: FeedActId?,
    scrollToDownSubject: MutableState<Boolean>,
    navigateToTopic: (FeedMode, FeedTopicId) -> Unit,
    navigateToThread: (FeedThreadId, FeedActId?) -> Unit,
    navigateBack: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val feedActsViewModel = bindProviderViewModel<FeedActsViewModel> {
        FeedActsViewModelProvider(mode, topicId, organizationId, subTopicId, actId)(this)
    }
    val isVisibleSearchBar = feedActsViewModel.isVisibleSearchBar

    // Enabled only while the search bar is visible, so back first closes search; otherwise back
    // goes on to the other handlers.
    BackHandler(enabled = isVisibleSearchBar) {
        feedActsViewModel.onBackFromSearch()
    }

    // Restarts whenever any of the three param states changes, cancelling a loadParams run that is
    // still in progress.
    LaunchedEffect(
        key1 = feedActsViewModel.searchParamState,
        key2 = feedActsViewModel.filtersParamState,
        key3 = feedActsViewModel.startIdParamState,
    ) {
        feedActsViewModel.loadParams(
            feedActsViewModel.searchParamState,
            feedActsViewModel.filtersParamState,
            feedActsViewModel.startIdParamState)
    }

    // Keyed on Unit, so it is set up once and onDispose runs only when this composable leaves
    // composition.
    DisposableEffect(key1 = Unit) {
        onDispose {
            feedActsViewModel.onDispose(coroutineScope)
        }
    }

    val context = LocalContext.current
    val userType by feedActsViewModel.userType
    // A new OutsourcerMode is built only when userType changes, and it is set to that user type.
    val outsourcerMode = remember(userType) { OutsourcerMode(context).apply { setCurrentUserType(userType) } }

    val softwareKeyboardController = LocalSoftwareKeyboardController.current
    // Hides the keyboard when the screen leaves, so it does not stay open over the next screen.
    DisposableEffect(key1 = Unit) {
        onDispose {
            softwareKeyboardController?.hide()
        }
    }

    // A resolver is created on every recomposition, but the Unit-keyed effect runs once, so only
    // the first one reaches loadResolver.
    val resolver = ContentProviderContentResolver(context)
    LaunchedEffect(Unit) {
        feedActsViewModel.loadResolver(resolver)
    }

    FeedActsLayout(
        mode = mode,
        topicId = topicId,
        softwareKeyboard = softwareKeyboardController,
        feedActsViewModel = feedActsViewModel,
        outsourcerMode = outsourcerMode,
        organizationId = organizationId,
        scrollToDownSubject = scrollToDownSubject,
        subTopicId = subTopicId,
        navigateToTopic = { feedMode, feedTopicId, feedActId ->
            coroutineScope.launch {
                // Launched without waiting, so the outer navigateToTopic runs at once and
                // onOpenTopic may finish after navigation. Only the view model gets the act id
                // here.
                feedActsViewModel.onOpenTopic(context, subTopicId, feedTopicId, feedActId)
            }
            navigateToTopic(feedMode, feedTopicId)
        },
        navigateToThread = { feedThreadId, feedActId ->
            coroutineScope.launch {
                feedActsViewModel.onOpenThread(context, feedThreadId, feedActId)
            }
            navigateToThread(feedThreadId, feedActId)
        },
        navigateBack = { navigateBack() },
    )
}

@Composable
fun FeedFloatingActionButton(
    loading: Boolean,
    isNewMessage: Boolean,
    lazyListState: LazyListState,
    readMessages: Int,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // derivedStateOf means recomposition happens only when the boolean flips, not on every scroll
    // offset change.
    val isAvailableScrollDown by remember(key1 = lazyListState) {
        derivedStateOf {
            lazyListState.firstVisibleItemIndex > 0
        }
    }
    // This reduces to (isNewMessage and not scrolled) or (not isNewMessage and loading). For
    // example, a new message with index 0 visible shows the button, and no new message while not
    // loading hides it.
    val isAvailable = !((!isNewMessage || isAvailableScrollDown) && (isNewMessage || !loading))
    FloatingActionButton(
        visible = isAvailable,
        modifier = modifier,
        backgroundColor = colorResource(id = R.color.grey_aa),
        imageTint = Color.White,
        badgeCount = readMessages,
        elevation = 0.dp,
        onClick = onClick,
    )
}

@Composable
fun ReadingMessages(viewModel: FeedActsViewModel, pagingItems: List<MessageItem>) {
    // The view-model reads are wrapped in derivedStateOf so the effect keys change only when the
    // values do.
    val readIndex by remember { derivedStateOf { viewModel.firstVisibleIndexState() } }
    val isFirstLoading by remember { derivedStateOf { viewModel.isFirstLoadingState() } }
    LaunchedEffect(pagingItems, readIndex, isFirstLoading) {
        // A partly scrolled-off first item counts as read, so the next one is taken
        val currentIndex = viewModel.messagesLazyColumnState.run {
            var index = firstVisibleItemIndex
            if (firstVisibleItemScrollOffset != 0) {
                ++index
            }
            index
        }
        // The range check skips empty lists and an index one past the end. For example, the last
        // of 5 items partly scrolled gives index 5, so nothing is sent.
        if (currentIndex in pagingItems.indices) {
            viewModel.readMessageSubject.onNext(pagingItems[currentIndex].message)
        }
    }
}

@Composable
fun FeedActsLayout(
    mode: FeedMode,
    topicId: FeedTopicId,
    softwareKeyboard: SoftwareKeyboardController?,
    feedActsViewModel: FeedActsViewModel,
    outsourcerMode: OutsourcerMode,
    organizationId: OrganizationId,
    scrollToDownSubject: MutableState<Boolean>,
    subTopicId: FeedTopicId,
    navigateToTopic: (FeedMode, FeedTopicId, FeedActId?) -> Unit,
    navigateToThread: (FeedThreadId, FeedActId?) -> Unit,
    navigateBack: () -> Unit,
) {
    val visibility = LocalFeedVisibilityState.current

    val key = remember(mode, subTopicId, topicId) {
        derivedStateOf { Triple(mode, topicId, subTopicId) }
    }

    val topicSubKey = remember(mode, subTopicId, topicId) {
        derivedStateOf { Triple(mode, subTopicId, topicId) }
    }

    val lazyPagingFeedItems = feedActsViewModel.feedActsFlow.collectAsLazyPagingItems()
    Log.i("feed_error", "FeedActsLayout: $lazyPagingFeedItems")
    val loadState = feedActsViewModel.loadState.collectAsStateWithLifecycle()
    val loadParams = loadState.value?.filterParams
    // True only when filter params exist and their search text is non-empty; it is rebuilt when
    // the params object changes.
    val isSearch = remember(loadParams) { derivedStateOf { loadState.value?.filterParams?.searchText?.isNotEmpty() == true } }

    val feedCounterUnread = feedActsViewModel.counterUnreadState.collectAsStateWithLifecycle()
    val dividerFeed = feedActsViewModel.dividerUnreadState.collectAsStateWithLifecycle()
    val outsourcerUnreadState = feedActsViewModel.outsourcerUnreadState.collectAsStateWithLifecycle()
    // Until the Rx source emits, the screen sees an UploadState with an empty map.
    val uploadStates = feedActsViewModel.feedChatRepository.run {
        uploadStates().subscribeAsState(initial = UploadState(persistentMapOf()))
    }
    // Starts as an empty Optional, so no item is marked as sending until the repository emits.
    val sendingFeedId = feedActsViewModel.feedChatRepository.run {
        sendingFeedId().subscribeAsState(initial = Optional())
    }

    val coroutineScope = rememberCoroutineScope()
    // Requires the hosting context to be an AppCompatActivity; any other context makes this cast
    // throw.
    val appCompatActivity = LocalContext.current as AppCompatActivity
    // A result with a thread id opens that thread at the act, one without opens the topic, and a null result
    // does nothing.
    val activityResultLauncher = rememberLauncherForActivityResult(
        contract = ParticipantsAndAttachmentsActivityContract(),
        onResult = { data ->
            data?.let { (feedTopicId, feedThreadId, feedActId) ->
                if (feedThreadId != null) {
                    // A thread id takes priority over a topic id when the result carries both.
                    navigateToThread(feedThreadId, feedActId)
                } else if (feedTopicId != null) {
                    navigateToTopic(mode, feedTopicId, feedActId)
                }
            }
        }
    )
    val itemSnapshotList = lazyPagingFeedItems.itemSnapshotList
    // Rebuilt when the snapshot list or the first-loading flag changes; feedActsFor turns the
    // paging items into the message list the content and the reading logic use.
    val feedStartMessages = remember(itemSnapshotList, feedActsViewModel.isFirstLoading()) {
        derivedStateOf { feedActsViewModel.feedActsFor(lazyPagingFeedItems) }
    }
    val skeletonState = remember(
        feedStartMessages.value,
        lazyPagingFeedItems.loadState.prepend.endOfPaginationReached
    ) {
        derivedStateOf {
            feedActsViewModel.feedLoadState(
                lazyPagingFeedItems,
                feedStartMessages
            )
        }
    }
    val isFeedLoading = remember(lazyPagingFeedItems.loadState) {
        derivedStateOf { lazyPagingFeedItems.loadState.refresh }
    }
    val snackbarState = remember { SnackbarHostState() }
    // The content receives the dp numbers as plain Floats through .value, 50f and 42f, not pixels.
    val sendSize = 42.dp
    val readIndSize = 50.dp
    val lastReadMessageId = remember { mutableIntStateOf(0) }

    // A fragment manager must be provided through LocalFragmentManager, or this throws.
    val fragmentManager = LocalFragmentManager.current!!

    // Uses an empty title when there is no current topic.
    val currentFeedTopic = feedActsViewModel.currentFeedTopic?.name.orEmpty()
    val feedTopic = feedActsViewModel.currentFeedTopic
    // Runs again each time the current topic object changes, and passes navigateBack so the view
    // model can leave the screen.
    LaunchedEffect(feedTopic) {
        feedActsViewModel.onTopicChanged(navigateBack)
    }
    // Remembered without keys, so the updater captures the first lazyPagingFeedItems and
    // feedStartMessages instances and keeps them for the life of this composition.
    val chatStartReached = remember { derivedStateOf(ChatStartReachedUpdater(lazyPagingFeedItems, feedStartMessages, feedActsViewModel)) }
    val appBarStatus = remember { derivedStateOf(FeedAppBarStatusCalc(lazyPagingFeedItems)) }
    // A null topic gives false for both flags; only an explicit false for available or isActive
    // turns them on.
    val prohibited = remember { derivedStateOf { feedActsViewModel.currentFeedTopic?.available == false } }
    val readOnly = remember { derivedStateOf { feedActsViewModel.currentFeedTopic?.isActive == false } }
    // Starts at 0 and is shared with the content, which can write the list height into it.
    val heightParentList = remember { mutableIntStateOf(0) }
    // FeedActsTopBar returns a composable that is invoked here; thread navigation from the top bar
    // drops the act id. In the content, a message without a topic id opens subTopicId instead.
    Scaffold(
        topBar = {
            FeedActsTopBar(
                feedActsViewModel,
                currentFeedTopic,
                navigateBack,
                coroutineScope,
                fragmentManager,
                softwareKeyboard,
                appCompatActivity,
                { _, threadId -> navigateToThread(threadId, null) },
                activityResultLauncher,
                organizationId,
                mode,
                subTopicId,
                appBarStatus
            )()
        },
        snackbarHost = {
            SnackbarHost(snackbarState)
        },
        content = FeedActsLayoutContent(
            backAction = navigateBack,
            prohibited = prohibited,
            outsourcerMode = outsourcerMode,
            coroutineScope = coroutineScope,
            chatStartReached = chatStartReached,
            viewModel = feedActsViewModel,
            snackbarHostState = snackbarState,
            lazyPagingItems = lazyPagingFeedItems,
            startLoadingMessage = loadState,
            scrollToDownSubject = scrollToDownSubject,
            counterUnreadState = feedCounterUnread,
            pagingItems = feedStartMessages,
            dividerUnreadState = dividerFeed,
            dividerDateHeight = readIndSize.value,
            unreadDividerHeight = sendSize.value,
            context = appCompatActivity,
            sendingId = sendingFeedId,
            outsourcerUnreadState = outsourcerUnreadState,
            fileUploadStates = uploadStates,
            searchIsEnabled = isSearch,
            feedMode = mode,
            openTopicMessage = { actId, topicId, _ -> navigateToTopic(mode, topicId ?: subTopicId, actId) },
            openThreadMessage = { actId, threadId -> navigateToThread(threadId, actId) },
            readOnly = readOnly,
            heightParentList = heightParentList
        )
    )
    // Forwards every change in the provided visibility to the view model, starting with its first
    // value.
    LaunchedEffect(visibility) {
        feedActsViewModel.onVisibilityChanged(visibility)
    }
    // Read reporting runs only for client users with a non-empty list and no active search; when
    // any of these stops holding, ReadingMessages leaves composition and its effect is cancelled.
    if (!isSearch.value && outsourcerMode.isClient() && feedStartMessages.value.isNotEmpty()) {
        ReadingMessages(viewModel = feedActsViewModel, pagingItems = feedStartMessages.value)
    }
}
