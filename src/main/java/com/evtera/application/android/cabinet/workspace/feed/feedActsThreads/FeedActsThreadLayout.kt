/*
 * Builds the screen for one feed thread and its message composer. The public composable binds a
 * thread view model and sets up search, visibility, content resolver and cleanup effects. It also
 * turns link clicks into navigation or into scrolling within the thread, then hands off to a
 * private overload. That overload collects paging data, unread counters and upload states from the
 * model, derives flags such as closed, read-only and prohibited from the thread and its topic, and
 * passes them to the scaffold content. ReadingMessages reports the top visible message as read,
 * and SendThreadLayout edits model.sendingMessage through tag suggestions, a quote preview,
 * attachments, a text field and send buttons.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.compose.runtime.rxjava3.subscribeAsState
import com.evtera.application.android.cabinet.core.composeUI.getTextColorPrimary
import com.evtera.application.android.cabinet.core.composeUI.getTextColorSecondary
import com.evtera.application.android.cabinet.core.repository.feed.UploadState
import com.evtera.application.android.cabinet.workspace.OutsourcerMode
import com.evtera.application.android.cabinet.workspace.docs.viewModel.bindProviderViewModel
import com.evtera.application.android.cabinet.workspace.feed.acts.views.FeedShapes
import com.evtera.application.android.cabinet.workspace.feed.acts.views.FindTag
import com.evtera.application.android.cabinet.workspace.feed.acts.views.FloatingActionButton
import com.evtera.application.android.cabinet.workspace.feed.acts.views.TagParticipantItem
import com.evtera.application.android.cabinet.workspace.feed.acts.views.TagTopicItem
import com.evtera.application.android.cabinet.workspace.feed.acts.views.TextAnnotationTransformation
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.FeedAttachmentLayout
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.name
import com.evtera.application.android.cabinet.workspace.feed.feedActs.FeedAppBarStatusCalc
import com.evtera.application.android.cabinet.workspace.feed.feedActs.MessageItem
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.participant.ParticipantTag
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.library.android.commons.contentResolver.ContentProviderContentResolver
import com.evtera.library.commons.optional.Optional
import com.evtera.cabinet1c.R
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import com.evtera.application.android.cabinet.workspace.feed.feedActs.LocalFeedVisibilityState

/**
 * Entry composable for a thread screen. It never navigates on its own: it calls the caller's
 * lambdas. Topic links first pass model.checkTopicAvailable, and links into this same thread
 * become model.scrollToAct.
 */
@Composable
fun FeedActsThreadLayout(
    mode: FeedMode,
    feedTopicId: FeedTopicId,
    organizationId: OrganizationId,
    feedThreadId: FeedThreadId,
    startAtActId: FeedActId?,
    scrollToDownSubject: MutableState<Boolean>,
    navigateToTopic: (topicId: FeedTopicId, actId: FeedActId?) -> Unit,
    navigateToThread: (threadId: FeedThreadId, actId: FeedActId?) -> Unit,
    navigateBack: () -> Unit,
) {
    // Scope tied to this composition; it runs the topic availability check, same-thread scrolling
    // and the cleanup launched on dispose.
    val coroutineScope = rememberCoroutineScope()
    // The provider is built from all five screen arguments and then invoked with the binding
    // receiver to produce the model.
    val model: FeedActsThreadViewModel = bindProviderViewModel {
        FeedActsThreadViewModelProvider(mode, feedTopicId, organizationId, feedThreadId, startAtActId)(this)
    }
    // These values are read during composition, so the effect below restarts when the model's
    // search, filter or start id state changes.
    val isVisibleSearchBar = model.isVisibleSearchBar
    val searchParam = model.searchParamState
    val filtersParam = model.filtersParamState
    val startIdParam = model.startIdParamState

    // Back presses go to model.onBackPressed only while the search bar is visible. Otherwise this
    // handler is disabled and back falls through to outer handlers.
    BackHandler(enabled = isVisibleSearchBar) {
        model.onBackPressed()
    }

    // Reruns onSearchChanged whenever any of the three parameters changes, and runs it once with
    // the initial values on first composition.
    LaunchedEffect(key1 = searchParam, key2 = filtersParam, key3 = startIdParam) {
        model.onSearchChanged()
    }

    // Calls clear() when the screen leaves the composition. NonCancellable replaces the scope's
    // job for this launch, so clear() still runs if the scope is being cancelled at the same time.
    DisposableEffect(Unit) {
        onDispose {
            coroutineScope.launch(NonCancellable) {
                model.clear()
            }
        }
    }

    val appContext = LocalContext.current
    val userType = model.userType
    // The keyed remember rebuilds OutsourcerMode only when the user type value changes, then sets
    // that type on it; other recompositions reuse the same instance.
    val outsourcerMode = remember(userType.value) { OutsourcerMode(appContext).apply { setCurrentUserType(userType.value) } }
    // A new resolver is created on each recomposition, but only the one from the first composition
    // reaches observeResolver, because the effect below is keyed on Unit.
    val contentResolver = ContentProviderContentResolver(appContext)

    LaunchedEffect(Unit) {
        model.observeResolver(contentResolver)
    }

    // Delegates to the private overload, passing the model and adapting the navigation callbacks
    // to its parameter shapes.
    FeedActsThreadLayout(
        mode,
        feedTopicId,
        model,
        outsourcerMode,
        scrollToDownSubject,
        { topicOrganizationId, topicId, actId ->
            coroutineScope.launch {
                // Navigation waits until the model confirms the topic for that organization; when
                // the check returns false, nothing happens.
                if (model.checkTopicAvailable(appContext, topicOrganizationId, topicId)) {
                    navigateToTopic(topicId, actId)
                }
            }
        },
        { threadId, actId ->
            // A link to the thread that is already open scrolls to the message instead of navigating
            if (threadId == feedThreadId) {
                // A same-thread link without an act id does nothing.
                actId?.let {
                    coroutineScope.launch {
                        model.scrollToAct(appContext, it)
                    }
                }
            } else {
                navigateToThread(threadId, actId)
            }
        },
        { navigateBack() },
    )

    // Hides the soft keyboard when the screen leaves the composition, so it does not stay open
    // over whatever replaces it.
    val keyboardController = LocalSoftwareKeyboardController.current
    DisposableEffect(Unit) {
        onDispose {
            keyboardController?.hide()
        }
    }
}

/**
 * Private overload that renders the thread. It derives all display state from the model and the
 * paging flow, builds the scaffold from the top bar and content factories, and forwards
 * LocalFeedVisibilityState changes to the model.
 */
@Composable
private fun FeedActsThreadLayout(
    mode: FeedMode,
    feedTopicId: FeedTopicId,
    model: FeedActsThreadViewModel,
    outsourcerMode: OutsourcerMode,
    scrollToDownSubject: MutableState<Boolean>,
    onTopicClick: (organizationId: OrganizationId, topicId: FeedTopicId, actId: FeedActId?) -> Unit,
    onThreadClick: (threadId: FeedThreadId, actId: FeedActId?) -> Unit,
    onBackPressed: () -> Unit,
) {
    val isVisibleFeedList = LocalFeedVisibilityState.current
    // Null until the model has a current thread. The derived flags below treat null as an unknown
    // topic.
    val topicId = model.currentFeedThread?.topicId
    // Keyed on topicId so the lookup is rebuilt when the thread's topic changes. It also updates
    // when topicsList changes, because that state is read inside derivedStateOf. The value is null
    // when no topic in the list matches.
    val currentTopic by remember(topicId) {
        derivedStateOf { model.topicsList.value.firstOrNull { it.id == model.currentFeedThread?.topicId } }
    }
    // This is true only in target-topic mode, and only once the thread's topic is known and differs from
    // the topic the screen was opened for.
    val isAnotherTopic by remember(mode, topicId) {
        derivedStateOf { mode == FeedMode.TARGET_TOPIC && topicId != null && topicId != feedTopicId }
    }
    // False while topicId is null, because feedTopicId is a non-null value.
    val isCurrentTopic by remember(mode, topicId, feedTopicId) {
        derivedStateOf { mode == FeedMode.TARGET_TOPIC && topicId == feedTopicId }
    }
    // These paging items are shared by the model's mapping functions and the scaffold content.
    val feedActsThreads = model.feedThreadsActsFlow.collectAsLazyPagingItems()
    val loadState = model.loadState.collectAsStateWithLifecycle()
    val filterParam = loadState.value?.filterParams
    // The list counts as filtered while its filter parameters hold a search text or filters. This
    // gates the read tracking at the bottom.
    val isFiltered by remember(filterParam) {
        // The "== true" check treats a missing load state or missing filter params as unfiltered.
        derivedStateOf { loadState.value?.filterParams?.hasFilters == true }
    }
    val counterUnreadValue = model.counterUnreadState.collectAsStateWithLifecycle()
    val dividerUnreadValue = model.dividerUnreadState.collectAsStateWithLifecycle()
    val outsourcerUnreadValue = model.outsourcerUnreadState.collectAsStateWithLifecycle()
    val feedChatRepository = model.feedChatRepository
    // The initial values, an empty upload map and an empty Optional, are shown until the
    // repository streams emit.
    val uploadStates = feedChatRepository.uploadStates().subscribeAsState(UploadState(persistentMapOf()))
    val sendingThreadFeedId = feedChatRepository.sendingThreadFeedId().subscribeAsState(Optional())
    val coroutineScope = rememberCoroutineScope()

    val itemSnapshotList = feedActsThreads.itemSnapshotList
    val isFirstLoading = model.isFirstLoading
    // Keyed on the snapshot list and isFirstLoading, so the mapping to MessageItem runs again when
    // a page arrives or the first-load flag flips.
    val messages by remember(itemSnapshotList, isFirstLoading) {
        derivedStateOf { model.toMessageItems(feedActsThreads) }
    }
    val endOfPaginationReached = feedActsThreads.loadState.prepend.endOfPaginationReached
    // Recomputed when the mapped list or the prepend end flag changes. The model picks the index
    // knowing whether older pages remain.
    val firstUnreadIndex by remember(messages, endOfPaginationReached) {
        derivedStateOf {
            model.findFirstUnreadIndex(messages, feedActsThreads.loadState.prepend.endOfPaginationReached)
        }
    }
    val pagingLoadState = feedActsThreads.loadState
    // True only while a full refresh is loading; append and prepend loads do not count.
    val isRefreshing by remember(pagingLoadState) {
        derivedStateOf { feedActsThreads.loadState.refresh is LoadState.Loading }
    }
    val snackbarHostState = remember { SnackbarHostState() }
    // Same mapping as messages, but kept as a State object, so the scaffold and chatStartReached
    // read it lazily.
    val messagesState = remember(itemSnapshotList, isFirstLoading) { derivedStateOf { model.toMessageItems(feedActsThreads) } }
    // Remembered without keys, but it still tracks changes because the paging load state and
    // messagesState are snapshot state read inside. Each evaluation also writes the result into
    // model.chatStartReached, so the model field is updated only when something reads this state.
    val chatStartReached = remember {
        derivedStateOf {
            // True when prepend paging ended or the first item is the chat start; kept in the model.
            (feedActsThreads.loadState.prepend.endOfPaginationReached || messagesState.value.firstOrNull()?.isStartChat ?: false)
                .also { model.chatStartReached = it }
        }
    }
    // FeedAppBarStatusCalc is passed directly as the calculation of derivedStateOf, so it acts as
    // a function object over the paging items.
    val appBarStatus = remember { derivedStateOf(FeedAppBarStatusCalc(feedActsThreads)) }
    // prohibited, readOnly and closed compare with "== false" or "== true". An unknown topic or
    // thread therefore yields false: with currentTopic null, both prohibited and readOnly are
    // false.
    val prohibited = remember { derivedStateOf { currentTopic?.available == false } }
    val readOnly = remember { derivedStateOf { currentTopic?.isActive == false } }
    val closed = remember { derivedStateOf { model.currentFeedThread?.closed == true } }
    // Search counts as enabled only for a non-empty search text; filters alone do not set it.
    val searchIsEnabled = remember { derivedStateOf { loadState.value?.filterParams?.searchText?.isNotEmpty() == true } }
    // Starts at 0 and is handed to the scaffold content as a mutable state.
    val heightParentList = remember { mutableIntStateOf(0) }
    // The title is empty until the current thread is known.
    val title = model.currentFeedThread?.name ?: ""

    // The top bar and content factories return composable functions that are invoked immediately;
    // the content one receives the scaffold's inner padding.
    Scaffold(
        topBar = {
            FeedActsThreadTopBarContent(model, title, onBackPressed, coroutineScope, appBarStatus)()
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        },
    ) { innerPadding ->
        FeedActsThreadScaffoldContent(
            backAction = onBackPressed,
            prohibited = prohibited,
            outsourcerMode = outsourcerMode,
            coroutineScope = coroutineScope,
            chatStartReached = chatStartReached,
            viewModel = model,
            snackbarHostState = snackbarHostState,
            lazyPagingItems = feedActsThreads,
            startLoadingMessage = loadState,
            scrollToDownSubject = scrollToDownSubject,
            counterUnreadState = counterUnreadValue,
            pagingItems = messagesState,
            dividerUnreadState = dividerUnreadValue,
            dividerDateHeight = 50f,
            unreadDividerHeight = 42f,
            sendingId = sendingThreadFeedId,
            outsourcerUnreadState = outsourcerUnreadValue,
            fileUploadStates = uploadStates,
            searchIsEnabled = searchIsEnabled,
            feedMode = mode,
            openTopicMessage = { actId, topicId, _ -> onTopicClick(model.organizationId, topicId, actId) },
            openThreadMessage = { actId, threadId -> onThreadClick(threadId, actId) },
            closed = closed,
            heightParentList = heightParentList,
            readOnly = readOnly
        )(innerPadding)
    }

    // Restarts whenever the visibility local changes and reports the new value to the model.
    LaunchedEffect(isVisibleFeedList) {
        model.onFeedVisibilityChanged(isVisibleFeedList)
    }

    // Read tracking is composed only when no search or filter applies, the user is a client, and
    // at least one message is mapped. When any condition turns false, ReadingMessages leaves the
    // composition and its effect is cancelled.
    if (!isFiltered && outsourcerMode.isClient() && messages.isNotEmpty()) {
        ReadingMessages(
            model,
            pagingItems = messages,
        )
    }
}

/**
 * Wraps the scroll button. When isReversed, the caller's visible flag is ignored and the button
 * shows only while the first item is on top (firstVisibleItemIndex 0). Otherwise visibility
 * follows visible. The badge shows robotMessagesCounter.
 */
@Composable
fun FeedFloatingActionButton(
    visible: Boolean,
    isReversed: Boolean,
    lazyListState: LazyListState,
    robotMessagesCounter: Int,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Keyed on the list state, so a new LazyListState gets a fresh derived state. Recomposition
    // happens only when the boolean flips, not on every scroll frame.
    val showScroller by remember(lazyListState) {
        derivedStateOf {
            lazyListState.firstVisibleItemIndex > 0L
        }
    }

    FloatingActionButton(
        visible =
        if (isReversed) {
            !showScroller
        }
        else {
            visible
        },
        modifier = modifier,
        backgroundColor = colorResource(id = R.color.grey_aa),
        imageTint = Color.White,
        badgeCount = robotMessagesCounter,
        elevation = 0.dp,
        onClick = onClick)
}

/**
 * Reports the message at the top of model.messagesLazyColumnState to model.readMessageSubject. The
 * column index is used directly into pagingItems, so the list passed in must follow the same order
 * and indexing as the column's items.
 */
@Composable
fun ReadingMessages(
    model: FeedActsThreadViewModel,
    pagingItems: List<MessageItem>,
) {
    // These derived states change only when the index changes or the offset crosses zero, which
    // limits restarts of the effect below to those moments.
    val firstItemIndexVisible by remember {
        derivedStateOf { model.messagesLazyColumnState.firstVisibleItemIndex }
    }
    val isFirstItemAligned by remember {
        derivedStateOf { model.messagesLazyColumnState.firstVisibleItemScrollOffset == 0 }
    }

    // Worked example: index 3 with offset 0 sends item 3, while index 3 with offset 25 sends item
    // 4.
    LaunchedEffect(pagingItems, firstItemIndexVisible, isFirstItemAligned) {
        // A partly scrolled-away first item counts as read only from the next one
        val indexToSend =
            if (model.messagesLazyColumnState.firstVisibleItemScrollOffset == 0) {
                model.messagesLazyColumnState.firstVisibleItemIndex
            } else {
                model.messagesLazyColumnState.firstVisibleItemIndex + 1
            }

        // Out-of-range indices are ignored. For example, a partly hidden last item at index 9 of
        // 10 gives 10, which is skipped.
        if (indexToSend >= 0 && indexToSend < pagingItems.size) {
            // The effect emits on every run, so the same message can be sent again when
            // pagingItems changes while the top item stays put.
            model.readMessageSubject.onNext(pagingItems[indexToSend].message)
        }
    }
}

/**
 * Message composer bound to model.sendingMessage. From top to bottom it shows the tag suggestion
 * list, the quote preview, attached files and the input row. When isCustomer or isExecutor is
 * true, the attach, text, assignment-request and send controls are all inactive.
 */
@Composable
fun SendThreadLayout(
    sendMessageAction: (isAssignmentRequest: Boolean, activity: AppCompatActivity?) -> Unit,
    model: FeedActsThreadViewModel,
    snackbarHostState: SnackbarHostState,
    modifier: Modifier,
    isCustomer: Boolean,
    isExecutor: Boolean,
) {
    // The cast throws if the local context is not an AppCompatActivity. The activity is used for
    // attaching and opening files, for participant names and for assignment requests.
    val activity = LocalContext.current as AppCompatActivity
    Column(modifier = modifier
            .background(color = Color.White, RectangleShape)
        ) {
        // Holds the tag being typed, updated from the text field effect below; null hides the
        // suggestion list.
        var tagSearch by remember { mutableStateOf<FindTag?>(null) }
        val tag = tagSearch
        if (tag != null) {
            // The suggestion list is capped at 132dp and scrolls beyond that; animateContentSize
            // animates its height as the matches change.
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .heightIn(max = 132.dp)
                    .animateContentSize()
                    .verticalScroll(rememberScrollState())) {

                when (tag) {
                    is FindTag.TopicTag -> {
                        // drop(1) removes the first character of findString, so "xab" is matched
                        // as the prefix "ab".
                        val findString = tag.findString.drop(1)
                        val topics = model.topicsList.value
                        // Only active topics whose name starts with the prefix, ignoring case, are
                        // offered; an empty prefix lists every active topic.
                        topics
                            .filter { it.name.startsWith(findString, ignoreCase = true) && it.isActive }
                            .forEachIndexed { index, feedTopic ->
                                if (index != 0) {
                                    Divider(Modifier.padding(horizontal = 20.dp), colorResource(id = R.color.grey_e8))
                                }
                                TagTopicItem(feedTopic.name, onClick = {
                                    model.onTopicSelected(tag, feedTopic)
                                })
                            }
                    }
                    is FindTag.ParticipantTag -> {
                        val findString = tag.findString.drop(1)
                        val participants = model.participantsList.value
                        participants
                            .filter {
                                it.name(activity)
                                    .startsWith(findString, ignoreCase = true) || (it !is ParticipantTag.User && it.key
                                    .startsWith(findString, ignoreCase = true))
                            }
                            .forEachIndexed { index, participantTag ->
                                if (index != 0) {
                                    Divider(Modifier.padding(horizontal = 20.dp), colorResource(id = R.color.grey_e8))
                                }
                                // The name chosen in TagParticipantItem is passed to the model
                                // together with the tag being completed and the participant.
                                TagParticipantItem(participantTag, onClick = { name ->
                                    model.onParticipantSelected(tag, participantTag, name)
                                })
                            }
                    }
                    else -> {}
                }
            }
        }

        val quote = model.sendingMessage.quote
        // The preview shows only while a quote is set. Its close icon calls clearQuote, which
        // hides the preview once quote becomes null.
        if (quote != null) {
            Column(modifier = Modifier.fillMaxWidth(1f)) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(IntrinsicSize.Min)
                        .padding(start = 16.dp, top = 15.dp, end = 16.dp, bottom = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 2dp bar can use fillMaxHeight because the row is sized with
                    // IntrinsicSize.Min, so the bar matches the text column's height.
                    Box(modifier = Modifier
                        .width(2.dp)
                        .fillMaxHeight()
                        .background(colorResource(id = R.color.grey), shape = FeedShapes.attachmentLineShape))

                    Column(modifier = Modifier.weight(1f)) {
                        // The sender name is empty when the quote has no feedAct.
                        Text(
                            text = quote.feedAct?.userName ?: "",
                            fontSize = 11.sp,
                            color = getTextColorSecondary(),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )

                        Text(
                            text = quote.annotatedText ?: "",
                            fontSize = 14.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }

                    Image(
                        painterResource(id = R.drawable.ic_close_chat),
                        contentDescription = null,
                        modifier = Modifier
                            .size(20.dp)
                            .clip(CircleShape)
                            .clickable {
                                model.clearQuote()
                            },
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Fit,
                    )
                }

                Divider(
                    color = colorResource(id = R.color.grey_ea),
                )
            }
        }

        // The whole area is capped at 260dp. The unweighted input row is measured first and keeps
        // its height, and the file list, weighted with fill = false, gets what remains up to 214dp
        // and scrolls beyond that.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .height(IntrinsicSize.Max)
                .heightIn(max = 260.dp)
        ) {
            if (model.sendingMessage.files.isNotEmpty()) {
                Column(
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .heightIn(max = 214.dp)
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState())
                        .padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    model.sendingMessage.files.forEachIndexed { index, file ->
                        key(file.identity) {
                            FeedAttachmentLayout(
                                file = file,
                                onCancel = {
                                    model.removeFile(index)
                                },
                                enabled = true,
                                onClick = {
                                    model.openFile(activity, file, index)
                                },
                            )
                        }
                    }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val coroutineScope = rememberCoroutineScope()
                // This single flag drives the attach icon, the text field, the hint wording and
                // the enabled or disabled icons for both send buttons.
                val enabledSendButton = !isCustomer && !isExecutor

                Image(
                    painterResource(id = R.drawable.ic_add_chat),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(4.dp)
                        .size(40.dp)
                        .clip(CircleShape)
                        .clickable(enabled = enabledSendButton) {
                            // attachFile runs in a coroutine from this row's scope and receives
                            // the activity and the snackbar host.
                            coroutineScope.launch {
                                model.attachFile(activity, snackbarHostState)
                            }
                        }
                        .padding(8.dp),
                    alignment = Alignment.Center
                )

                // Re-detects a tag on every TextFieldValue change. That includes cursor and
                // selection moves, since TextFieldValue equality includes the selection.
                LaunchedEffect(model.sendingMessage.annotated.textFieldValue) {
                    tagSearch = model.findTag(model.sendingMessage.annotated.textFieldValue)
                }

                BasicTextField(
                    modifier = Modifier
                        .padding(16.dp)
                        .weight(1f),
                    value = model.sendingMessage.annotated.textFieldValue,
                    onValueChange = {
                        model.onTextChange(it)
                    },
                    enabled = enabledSendButton,
                    textStyle = androidx.compose.ui.text.TextStyle(
                        color = getTextColorPrimary(),
                        fontSize = 16.sp,
                    ),
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                    maxLines = 6,
                    visualTransformation = TextAnnotationTransformation(
                        colorResource(id = R.color.blue_chat),
                        model.sendingMessage.annotated.listOfAnnotations),
                    decorationBox = { innerTextField ->
                        Box(contentAlignment = Alignment.CenterStart) {
                            // The hint shows only for empty text, and messageHint picks its
                            // wording from the enabled flag and the customer role.
                            if (model.sendingMessage.annotated.textFieldValue.text.isEmpty()) {
                                Text(
                                    text = model.messageHint(enabledSendButton, isCustomer),
                                    color = getTextColorSecondary(),
                                    fontSize = 16.sp,
                                )
                            }
                            innerTextField()
                        }
                    }
                )

                Image(
                    painterResource(id = if (enabledSendButton) R.drawable.ic_create_assignment_request else R.drawable.ic_create_assignment_request_disabled),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(4.dp)
                        .size(40.dp)
                        .clip(CircleShape)
                        .clickable(enabled = enabledSendButton) { sendMessageAction(true, activity) }
                        .padding(8.dp),
                    alignment = Alignment.Center
                )

                Image(
                    painterResource(id = if (enabledSendButton) R.drawable.ic_send else R.drawable.ic_send_disabled),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(4.dp)
                        .size(40.dp)
                        .clip(CircleShape)
                        .clickable(enabled = enabledSendButton) {
                            // A plain send passes false and no activity, and is skipped entirely
                            // when the message is empty.
                            if (model.sendingMessage.isNotEmpty()) {
                                sendMessageAction(false, null)
                            }
                        }
                        .padding(8.dp),
                    alignment = Alignment.Center
                )
            }
        }
    }
}
