/*
 * Holds the state of one topic's chat screen and connects it to the repositories through RxJava.
 * The init block starts one-off loads of the topic, account, topic list, participants and unread
 * state, and writes their results into Compose state on the main thread. It also subscribes
 * long-lived pipelines to the PublishSubjects, so UI actions are sent with onNext and run on the
 * io scheduler. Paging runs through loadState: each non-null DataSourceArgument written by
 * loadParams replaces the Pager behind feedActsFlow. Nothing is paged until loadParams or
 * loadIncludedPage has set loadState for the first time.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.android.cabinet.workspace.feed.feedActsThreads.MessageWrap
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.compose.LazyPagingItems
import com.evtera.application.android.cabinet.core.repository.feed.FeedChatRepository
import com.evtera.application.android.cabinet.core.services.downloadService.DownloadService
import com.evtera.application.android.cabinet.core.toURI
import com.evtera.application.android.cabinet.workspace.docs.viewModel.RxViewModel
import com.evtera.application.android.cabinet.workspace.feed.FeedNavigationState
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.DataSourceArgument
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.StartDataSourceKey
import com.evtera.application.android.cabinet.workspace.feed.acts.views.FeedAppBarStatus
import com.evtera.application.android.cabinet.workspace.feed.acts.views.SendingMessageState
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.ApproveAction
import com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments.ParticipantsAndAttachmentsActivityContract
import com.evtera.application.cabinet.domain.model.core.user.UserType
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopic
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.FeedUnreadState
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActFilter
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActSendParams
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedFilterParams
import com.evtera.application.cabinet.domain.model.core.feed.participant.ParticipantTag
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.OrganizationUserRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedActRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedAgentRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedParticipantRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedThreadRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedTopicRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedUnreadRepository
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedThreadInteractor
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedTopicInteractor
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedTopicListWithUsersInteractor
import com.evtera.application.cabinet.domain.useCase.feed.SyncFeedThreadInteractor
import com.evtera.library.android.commons.contentResolver.ContentProviderContentResolver
import com.evtera.library.commons.architecture.mvp.interactor.execute
import com.evtera.library.commons.errorHandler.ErrorHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

/**
 * The chat of one topic: its paged acts, the search and filters over them, unread marks, the
 * message being written and the answers to approvals.
 */
class FeedActsViewModel(
    val feedMode: FeedMode,
    val defaultTopicId: FeedTopicId,
    val organizationId: OrganizationId,
    val feedTopicId: FeedTopicId,
    private val initMessageId: FeedActId?,
    private val feedActRepository: FeedActRepository,
    private val feedThreadRepository: FeedThreadRepository,
    val feedChatRepository: FeedChatRepository,
    private val feedTopicRepository: FeedTopicRepository,
    private val feedParticipantRepository: FeedParticipantRepository,
    private val feedUnreadRepository: FeedUnreadRepository,
    private val organizationUserRepository: OrganizationUserRepository,
    private val feedAgentRepository: FeedAgentRepository,
    private val syncFeedThreadInteractor: SyncFeedThreadInteractor,
    private val getFeedTopicInteractor: GetFeedTopicInteractor,
    private val getFeedThreadInteractor: GetFeedThreadInteractor,
    private val getFeedTopicListWithUsersInteractor: GetFeedTopicListWithUsersInteractor,
    private val downloadService: DownloadService,
    getAccountInteractor: GetAccountInteractor,
    private val feedNavigationState: FeedNavigationState,
    private val errorHandler: ErrorHandler,
) : RxViewModel() {

    /**
     * StartReached is the only event; updateStartReachedState handles it.
     */
    sealed class FeedStartReachedEvent {
        class StartReached : FeedStartReachedEvent()
    }

    /**
     * Changed only through setVisibilitySearchBar, which also clears the search text when the bar
     * is hidden.
     */
    var isVisibleSearchBar by mutableStateOf(false)
        private set

    /**
     * Longer than two characters, the text is searched.
     */
    var searchParamState by mutableStateOf("")
    /**
     * Read together with searchParamState and startIdParamState by loadIncludedPage when the first
     * paging argument is built.
     */
    var filtersParamState: PersistentSet<FeedActFilter> by mutableStateOf(persistentSetOf())
    /**
     * Starts at initMessageId when one is given, otherwise at the unread position. Writing this
     * state does not rebuild the pager. Only loadParams writes loadState, and loadIncludedPage
     * calls loadParams only while loadState is still null.
     */
    var startIdParamState: StartDataSourceKey by mutableStateOf(
        initMessageId?.let { StartDataSourceKey.StartId(it) } ?: StartDataSourceKey.StartUnread(true)
    )
    /**
     * Cleared together with searchParamState when the search bar is hidden.
     */
    val searchDebounce = MutableStateFlow("")

    /**
     * Stays null until loadParams runs; feedActsFlow drops nulls, so no Pager exists before then.
     */
    val loadState = MutableStateFlow<DataSourceArgument?>(null)

    /**
     * Written by two init loads, the single topic fetch and the topic list, both on the main
     * thread. Whichever result arrives last sets the value, but the list only replaces it when it
     * contains feedTopicId.
     */
    var currentFeedTopic: FeedTopic? by mutableStateOf(null)
        private set
    /**
     * Set once from the account load in init.
     */
    val userType = mutableStateOf<UserType?>(null)
    /**
     * Holds every organization participant as a User tag, followed by Everyone and then Here.
     */
    val participantsList = mutableStateOf(emptyList<ParticipantTag>())
    val topicsList = mutableStateOf(emptyList<FeedTopic>())

    /**
     * counterUnreadState and dividerUnreadState both receive each value emitted by getUnreadClient
     * in init.
     */
    val counterUnreadState = MutableStateFlow<FeedUnreadState?>(null)
    val dividerUnreadState = MutableStateFlow<FeedUnreadState?>(null)
    val outsourcerUnreadState = MutableStateFlow<FeedUnreadState?>(null)

    /**
     * Kept in the view model so the scroll position outlives recomposition; the paging source's
     * reload lambda reads its visible items.
     */
    val messagesLazyColumnState = LazyListState()
    /**
     * Set by onOpenTopic, onOpenThread and scrollToMessageInAct to the act that should be marked.
     */
    val highlightFeedId = mutableStateOf<FeedActId?>(null)
    val feedAct = mutableStateOf<FeedAct?>(null)
    val feedReachStateFlow = MutableStateFlow<FeedReachState>(FeedReachState.Idle)
    val snapshotItems = mutableStateOf(emptyList<FeedActId>())
    val loadFromCache = mutableStateOf(false)
    /**
     * Set to true by loadWithStartId(null) and back to false by the callback given to
     * FeedPagingDataSource.
     */
    val loadingFromChatStart = mutableStateOf(false)
    val startLoadingMessage: MutableIntState = mutableIntStateOf(0)
    val messageSubject = MutableStateFlow(0)

    /**
     * Without this name, the property getter would have the same JVM signature as the
     * isFirstLoading() function declared below, and the class would not compile. While the value
     * is true, the reload lambda yields no key.
     */
    @get:JvmName("isFirstLoadingValue")
    var isFirstLoading by mutableStateOf(true)
    /**
     * While this is false, a StartReached event reloads from the chat start; once it is true, such
     * events are ignored.
     */
    var chatStartReached = false
    var currentStartId: FeedActId? = null
    var currentStartIsLocal = false
    var prevStartIndex: Int? = null
    var needScrollToStart = false
    var positionFirstVisibleItem = 0

    /**
     * Shared files from loadResolver are added to this state.
     */
    internal var sendingMessage by mutableStateOf(SendingMessageState())

    /**
     * UI code pushes events into these subjects with onNext. Their pipelines in init do the work,
     * so an event sent before init has finished subscribing would be lost.
     */
    val sendMessageSubject = PublishSubject.create<FeedActSendParams>()
    val approveMessageSubject = PublishSubject.create<Pair<FeedActId, ApproveAction>>()
    val approveAssignmentSubject = PublishSubject.create<Pair<FeedActId, ApproveAction>>()
    val readMessageSubject = PublishSubject.create<FeedAct>()
    val readAllMessagesSubject = PublishSubject.create<Unit>()
    val downloadFileSubject = PublishSubject.create<File>()

    /**
     * Gates read marks: readMessageSubject drops every act while this is false. It is changed only
     * through onVisibilityChanged.
     */
    private var isVisible = false
    private var resolver: ContentProviderContentResolver? = null

    /**
     * flatMapLatest stops collecting the previous Pager when a new argument arrives. cachedIn
     * keeps the latest PagingData in viewModelScope, so collectors that come back do not trigger a
     * fresh load. Pages hold 30 acts and use no placeholders.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val feedActsFlow: Flow<PagingData<MessageWrap>> = loadState
        .filterNotNull()
        .flatMapLatest { argument ->
            Pager(PagingConfig(pageSize = 30, enablePlaceholders = false)) {
                // Only a StartId key passes an act id. StartUnread and StartChat both pass null.
                FeedPagingDataSource(
                    feedMode,
                    feedActRepository,
                    feedThreadRepository,
                    organizationUserRepository,
                    feedAgentRepository,
                    organizationId,
                    feedTopicId,
                    (argument.startId as? StartDataSourceKey.StartId)?.id,
                    argument.filterParams,
                    { loadingFromChatStart.value = false },
                    // A reload starts from the first message on screen, so the list stays where it is read;
                    // at the newest message it starts from the newest, as the thread does.
                    {
                        // The first visible item's key must be a String, or the cast throws. For
                        // example, if index 4 with key "x" is on top after the first load, the
                        // reload key is act "x" with isBefore false, forceStart true and
                        // forceCount 30. At index 0, or while isFirstLoading is true, the result
                        // is null.
                        messagesLazyColumnState.layoutInfo.visibleItemsInfo.firstOrNull()?.takeIf { !isFirstLoading && it.index > 0 }
                            ?.let { FeedActPagingKey(FeedActId(it.key as String), isBefore = false, forceStart = true, forceCount = 30) }
                    }
                )
            }.flow
        }
        .cachedIn(viewModelScope)

    /**
     * Each load here runs on the io scheduler, posts its result to the main thread and reports
     * failures to errorHandler. Every subscription is added to disposable.
     */
    init {
        getFeedTopicInteractor.execute(GetFeedTopicInteractor.Argument(organizationId, feedTopicId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = errorHandler::handleError) { currentFeedTopic = it }
            .addTo(disposable)

        getAccountInteractor.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = errorHandler::handleError) { userType.value = it.userType }
            .addTo(disposable)

        getFeedTopicListWithUsersInteractor
            .execute(GetFeedTopicListWithUsersInteractor.Argument(organizationId, feedMode))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = errorHandler::handleError) { topics ->
                topicsList.value = topics
                // When the list has no entry for feedTopicId, currentFeedTopic keeps whatever the
                // single topic load set.
                topics.firstOrNull { it.id == feedTopicId }?.let { currentFeedTopic = it }
            }
            .addTo(disposable)

        // Each emitted participant list replaces the whole tag list.
        feedParticipantRepository.get(organizationId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = errorHandler::handleError) { participants ->
                participantsList.value = participants.map { ParticipantTag.User(it) } + ParticipantTag.Everyone + ParticipantTag.Here
            }
            .addTo(disposable)

        feedUnreadRepository.getUnreadClient(organizationId, feedTopicId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = errorHandler::handleError) { state ->
                counterUnreadState.value = state
                dividerUnreadState.value = state
            }
            .addTo(disposable)

        // Each message is sent in turn, so an earlier one is never overtaken by a later one.
        sendMessageSubject
            .concatMapCompletable { params ->
                feedChatRepository.sendFeed(organizationId, feedTopicId, params)
                    .subscribeOn(Schedulers.io())
                    .doOnError(errorHandler::handleError)
                    .onErrorComplete()
            }
            .subscribe()
            .addTo(disposable)

        // flatMapCompletable lets several approvals run at once, unlike the concatMap used for
        // sending. They may therefore finish in any order. onErrorComplete ends only the failed
        // inner call; without it, one error would end the whole pipeline and later taps would be
        // ignored.
        approveMessageSubject
            .flatMapCompletable { (actId, action) ->
                val status = when (action) {
                    // APPROVE maps to APPROVED and DECLINE maps to DECLINED, and the repository
                    // receives only that status.
                    ApproveAction.APPROVE -> FeedActOptionsMessageApprovalStatus.APPROVED
                    ApproveAction.DECLINE -> FeedActOptionsMessageApprovalStatus.DECLINED
                }
                feedActRepository.approveMessage(organizationId, actId, status, feedMode)
                    .subscribeOn(Schedulers.io())
                    .doOnError(errorHandler::handleError)
                    .onErrorComplete()
            }
            .subscribe()
            .addTo(disposable)

        // Assignments call separate repository methods for approve and decline instead of passing
        // a status.
        approveAssignmentSubject
            .flatMapCompletable { (actId, action) ->
                when (action) {
                    ApproveAction.APPROVE -> feedActRepository.approveAssignment(organizationId, actId, feedMode)
                    ApproveAction.DECLINE -> feedActRepository.declineAssignment(organizationId, actId, feedMode)
                }
                    .subscribeOn(Schedulers.io())
                    .doOnError(errorHandler::handleError)
                    .onErrorComplete()
            }
            .subscribe()
            .addTo(disposable)

        // Acts are marked read only while the chat is on screen.
        readMessageSubject
            .filter { isVisible && !it.isLocal }
            .distinctUntilChanged { act -> act.id }
            .flatMapCompletable { act ->
                feedUnreadRepository.setUnreadClient(organizationId, feedTopicId, act, feedMode)
                    .subscribeOn(Schedulers.io())
                    .doOnError(errorHandler::handleError)
                    .onErrorComplete()
            }
            .subscribe()
            .addTo(disposable)

        // Each Unit event starts its own readAllClient call, so repeated taps send repeated
        // requests.
        readAllMessagesSubject
            .flatMapCompletable {
                feedUnreadRepository.readAllClient(organizationId, feedTopicId)
                    .subscribeOn(Schedulers.io())
                    .doOnError(errorHandler::handleError)
                    .onErrorComplete()
            }
            .subscribe()
            .addTo(disposable)

        // A failed download is reported and replaced by an empty Optional, so the pipeline keeps
        // running. The download results themselves are not used.
        downloadFileSubject
            .flatMapSingle { file ->
                downloadService.downloadFile(file = file, startPrinting = false)
                    .subscribeOn(Schedulers.io())
                    .doOnError(errorHandler::handleError)
                    .onErrorReturnItem(com.evtera.library.commons.optional.Optional())
            }
            .subscribe()
            .addTo(disposable)
    }

    /**
     * Hiding the bar clears both the visible text and the debounced value, but it does not call
     * loadParams, so the current paging argument stays as it was.
     */
    fun setVisibilitySearchBar(visible: Boolean) {
        isVisibleSearchBar = visible
        if (!visible) {
            searchParamState = ""
            searchDebounce.value = ""
        }
    }

    fun onBackFromSearch() = setVisibilitySearchBar(false)

    /**
     * The query is stored before SearchTextUpdater runs, so the field already shows the new text
     * while the update is suspended.
     */
    suspend fun searchFeedActs(query: String) {
        searchParamState = query
        SearchTextUpdater(query, this).update()
    }

    /**
     * A new paging source is built for each change of the search, the filters or the start act.
     */
    fun loadParams(
        search: String,
        filters: PersistentSet<FeedActFilter>,
        startId: StartDataSourceKey
    ) {
        // For example, "  ab " trims to "ab", which has length 2 and becomes an empty search,
        // while " abc" gives "abc".
        val text = search.trim().takeIf { it.length > 2 }.orEmpty()
        loadState.value = DataSourceArgument(startId, FeedFilterParams(text, filters))
    }

    /**
     * A null id means the chat start. It selects StartChat and raises loadingFromChatStart until
     * the paging source's callback clears it.
     */
    fun loadWithStartId(startId: FeedActId?) {
        startIdParamState = startId?.let { StartDataSourceKey.StartId(it) } ?: StartDataSourceKey.StartChat
        if (startId == null) loadingFromChatStart.value = true
    }

    /**
     * The Elvis is used only for its side effect: loadParams runs only while loadState is null, so
     * later calls do nothing.
     */
    fun loadIncludedPage() {
        loadState.value ?: loadParams(searchParamState, filtersParamState, startIdParamState)
    }

    /**
     * The sync is fire-and-forget. Only errors are observed, and they reach errorHandler on the io
     * thread.
     */
    fun loadTopicFeedMessage(topicId: FeedTopicId, mode: FeedMode) {
        syncFeedThreadInteractor.execute(SyncFeedThreadInteractor.Argument(organizationId, topicId))
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = errorHandler::handleError)
            .addTo(disposable)
    }

    /**
     * Events arriving after chatStartReached becomes true are ignored.
     */
    fun updateStartReachedState(event: FeedStartReachedEvent) {
        when (event) {
            is FeedStartReachedEvent.StartReached -> if (!chatStartReached) loadWithStartId(null)
        }
    }

    /**
     * The act passes through readMessageSubject's filter, so local acts, acts sent while hidden
     * and an act repeating the previous id are dropped.
     */
    fun messageRead(item: MessageItem) = readMessageSubject.onNext(item.message)

    fun scrollDown() {
        needScrollToStart = true
    }

    /**
     * Files shared into the app are attached to the message being written, once.
     */
    fun loadResolver(resolver: ContentProviderContentResolver) {
        // The resolver is stored even when nothing was shared.
        this.resolver = resolver
        val shared = feedNavigationState.shareUris
        if (shared.isEmpty()) return
        // The shared list is cleared before conversion, so a failed conversion is not retried on
        // the next call.
        feedNavigationState.shareUris = emptyList()
        // For two URIs, two Files are created and added together. If either create throws, none
        // are added and the error is reported.
        runCatching { shared.map { File.create(it.toURI(), resolver) } }
            .onSuccess(sendingMessage::addFiles)
            .onFailure(errorHandler::handleError)
    }

    fun onVisibilityChanged(visible: Boolean) {
        isVisible = visible
    }

    fun onTopicChanged(navigateBack: () -> Unit) = checkFeedTopicAndBack(this, navigateBack)

    fun onDispose(scope: CoroutineScope) {
        // Hides the chat badge through the repository when the screen is disposed.
        feedChatRepository.setChatBadgeVisibility(false)
    }

    /**
     * Leaving for another topic keeps its target act highlighted there.
     */
    fun onOpenTopic(context: Context, fromTopicId: FeedTopicId, topicId: FeedTopicId, actId: FeedActId?) {
        highlightFeedId.value = actId
    }

    fun onOpenThread(context: Context, threadId: FeedThreadId, actId: FeedActId?) {
        highlightFeedId.value = actId
    }

    /**
     * Returns the same value as isFirstLoadingState.
     */
    fun isFirstLoading(): Boolean = isFirstLoading

    fun isFirstLoadingState(): Boolean = isFirstLoading

    /**
     * Reads the list's current scroll position each time it is called; the result does not update
     * on its own.
     */
    fun firstVisibleIndexState(): Int = messagesLazyColumnState.firstVisibleItemIndex

    /**
     * Builds a new ChatMessagesLoader on every call and returns its result.
     */
    fun feedActsFor(items: LazyPagingItems<MessageWrap>): List<MessageItem> = ChatMessagesLoader(this, items)()

    fun feedLoadState(items: LazyPagingItems<MessageWrap>, messages: State<List<MessageItem>>): FeedAppBarStatus =
        FeedAppBarStatusCalc(items)()

    fun scrollToMessageInAct(actId: FeedActId, topicId: FeedTopicId?) {
        highlightFeedId.value = actId
    }

    /**
     * Sends the file to downloadFileSubject, whose pipeline downloads it without printing.
     */
    fun downloadAttachment(file: File) = downloadFileSubject.onNext(file)
}
