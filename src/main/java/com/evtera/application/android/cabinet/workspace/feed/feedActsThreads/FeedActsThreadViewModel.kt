package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.compose.LazyPagingItems
import com.evtera.application.android.cabinet.core.repository.feed.FeedChatRepository
import com.evtera.application.android.cabinet.core.services.downloadService.DownloadService
import com.evtera.application.android.cabinet.workspace.docs.viewModel.RxViewModel
import com.evtera.application.android.cabinet.workspace.feed.FeedNavigationState
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.DataSourceArgument
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.StartDataSourceKey
import com.evtera.application.android.cabinet.workspace.feed.acts.views.FindTag
import com.evtera.application.android.cabinet.workspace.feed.acts.views.SendingMessageState
import com.evtera.application.android.cabinet.workspace.feed.acts.views.TextAnnotationType
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.ApproveAction
import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.EvaluationAction
import com.evtera.application.android.cabinet.workspace.feed.feedActs.MessageItem
import com.evtera.application.cabinet.domain.model.core.user.UserType
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedThread
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopic
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.feed.FeedUnreadState
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsEvaluation.FeedActOptionsEvaluationRequestStatus
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsMessage.FeedActOptionsMessageApprovalStatus
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActFilter
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedActSendParams
import com.evtera.application.cabinet.domain.model.core.feed.params.FeedFilterParams
import com.evtera.application.cabinet.domain.model.core.feed.participant.ParticipantTag
import com.evtera.application.cabinet.domain.model.core.file.File
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.OrganizationUserRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedActThreadRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedAgentRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedParticipantRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedThreadRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedUnreadRepository
import com.evtera.application.cabinet.domain.useCase.GetAccountInteractor
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedThreadInteractor
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedTopicInteractor
import com.evtera.application.cabinet.domain.useCase.feed.GetFeedTopicListForModeInteractor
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
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.rx3.await
import org.jetbrains.anko.AnkoLogger
import com.evtera.cabinet1c.R

/**
 * The chat of one thread: its paged acts, search and filters, unread marks, the message being
 * written, approvals and the rating of how the thread was resolved.
 */
class FeedActsThreadViewModel(
    val feedMode: FeedMode,
    val defaultTopicId: FeedTopicId,
    val organizationId: OrganizationId,
    val feedThreadId: FeedThreadId,
    private val initMessageId: FeedActId?,
    val feedActThreadRepository: FeedActThreadRepository,
    val feedChatRepository: FeedChatRepository,
    private val feedThreadRepository: FeedThreadRepository,
    private val feedParticipantRepository: FeedParticipantRepository,
    private val feedUnreadRepository: FeedUnreadRepository,
    val organizationUserRepository: OrganizationUserRepository,
    val feedAgentRepository: FeedAgentRepository,
    private val getFeedTopicInteractor: GetFeedTopicInteractor,
    val getFeedThreadInteractor: GetFeedThreadInteractor,
    private val getFeedTopicListForModeInteractor: GetFeedTopicListForModeInteractor,
    private val downloadService: DownloadService,
    getAccountInteractor: GetAccountInteractor,
    private val feedNavigationState: FeedNavigationState,
    val errorHandler: ErrorHandler,
) : RxViewModel(), AnkoLogger {

    @set:JvmName("assignVisibilitySearchBar")
    var visibilitySearchBar by mutableStateOf(false)
    val isVisibleSearchBar: Boolean get() = visibilitySearchBar

    var searchParamState by mutableStateOf("")
    var filtersParamState: PersistentSet<FeedActFilter> by mutableStateOf(persistentSetOf())
    var startIdParamState: StartDataSourceKey by mutableStateOf(
        initMessageId?.let { StartDataSourceKey.StartId(it) } ?: StartDataSourceKey.StartUnread(true)
    )
    val searchDebounce = MutableStateFlow("")
    val loadState = MutableStateFlow<DataSourceArgument?>(null)

    var currentFeedThread: FeedThread? by mutableStateOf(null)
        private set
    val userType = mutableStateOf<UserType?>(null)
    val topicsList = mutableStateOf(emptyList<FeedTopic>())
    val participantsList = mutableStateOf(emptyList<ParticipantTag>())

    val counterUnreadState = MutableStateFlow<FeedUnreadState?>(null)
    val dividerUnreadState = MutableStateFlow<FeedUnreadState?>(null)
    val outsourcerUnreadState = MutableStateFlow<FeedUnreadState?>(null)

    val messagesLazyColumnState = LazyListState()
    val highlightFeedId = mutableStateOf<FeedActId?>(null)
    val snapshotItems = mutableStateOf(emptyList<FeedActId>())
    val loadFromCache = mutableStateOf(false)
    val loadingFromChatStart = mutableStateOf(false)

    @get:JvmName("isFirstLoadingValue")
    var isFirstLoading by mutableStateOf(true)
    var chatStartReached = false
    var currentStartId: FeedActId? = null
    var currentStartIsLocal = false
    var prevStartIndex: Int? = null
    var needScrollToStart = false

    internal var sendingMessage by mutableStateOf(SendingMessageState())

    val sendMessageSubject = PublishSubject.create<FeedActSendParams>()
    val approveMessageSubject = PublishSubject.create<Pair<FeedActId, ApproveAction>>()
    val approveAssignmentSubject = PublishSubject.create<Pair<FeedActId, ApproveAction>>()
    val readMessageSubject = PublishSubject.create<FeedAct>()
    val readAllMessagesSubject = PublishSubject.create<Unit>()

    private var isVisible = false
    private var resolver: ContentProviderContentResolver? = null

    @OptIn(ExperimentalCoroutinesApi::class)
    val feedThreadsActsFlow: Flow<PagingData<MessageWrap>> = loadState
        .filterNotNull()
        .flatMapLatest { argument ->
            val startId = (argument.startId as? StartDataSourceKey.StartId)?.id
            Pager(PagingConfig(pageSize = 30, enablePlaceholders = false), pagingSourceFactory = FeedThreadPagingSourceFactory(this, startId, argument)).flow
        }
        .cachedIn(viewModelScope)

    init {
        getFeedThreadInteractor.execute(GetFeedThreadInteractor.Argument(organizationId, feedThreadId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = errorHandler::handleError) { currentFeedThread = it }
            .addTo(disposable)

        getAccountInteractor.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = errorHandler::handleError) { userType.value = it.userType }
            .addTo(disposable)

        getFeedTopicListForModeInteractor
            .execute(GetFeedTopicListForModeInteractor.Argument(organizationId, feedMode))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = errorHandler::handleError) { topicsList.value = it }
            .addTo(disposable)

        feedParticipantRepository.get(organizationId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = errorHandler::handleError) { participants ->
                participantsList.value = participants.map { ParticipantTag.User(it) } + ParticipantTag.Everyone + ParticipantTag.Here
            }
            .addTo(disposable)

        feedUnreadRepository.getThreadUnreadClient(organizationId, feedThreadId)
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
                val topicId = currentFeedThread?.topicId ?: defaultTopicId
                feedChatRepository.sendFeedThread(organizationId, topicId, feedThreadId, params)
                    .subscribeOn(Schedulers.io())
                    .doOnError(SendFeedErrorLogger(this))
                    .onErrorComplete()
            }
            .subscribe()
            .addTo(disposable)

        approveMessageSubject
            .flatMapCompletable { (actId, action) ->
                val status = when (action) {
                    ApproveAction.APPROVE -> FeedActOptionsMessageApprovalStatus.APPROVED
                    ApproveAction.DECLINE -> FeedActOptionsMessageApprovalStatus.DECLINED
                }
                feedActThreadRepository.threadApproveMessage(organizationId, actId, status)
                    .subscribeOn(Schedulers.io())
                    .onErrorComplete(UpdateApproveStatusErrorPredicate(this))
            }
            .subscribe()
            .addTo(disposable)

        approveAssignmentSubject
            .flatMapCompletable { (actId, action) ->
                when (action) {
                    ApproveAction.APPROVE -> feedActThreadRepository.threadApproveAssignment(organizationId, actId)
                    ApproveAction.DECLINE -> feedActThreadRepository.threadDeclineAssignment(organizationId, actId)
                }
                    .subscribeOn(Schedulers.io())
                    .onErrorComplete(UpdateAssignmentStatusErrorPredicate(this))
            }
            .subscribe()
            .addTo(disposable)

        // Acts are marked read only while the chat is on screen.
        readMessageSubject
            .filter { isVisible && !it.isLocal }
            .distinctUntilChanged { act -> act.id }
            .flatMapCompletable { act ->
                feedUnreadRepository.setThreadUnreadClient(organizationId, feedThreadId, act)
                    .subscribeOn(Schedulers.io())
                    .onErrorComplete(SetThreadUnreadErrorPredicate(this))
            }
            .subscribe()
            .addTo(disposable)

        readAllMessagesSubject
            .flatMapCompletable {
                feedUnreadRepository.readThreadAllClient(organizationId, feedThreadId)
                    .subscribeOn(Schedulers.io())
                    .onErrorComplete(ReadAllMessagesErrorPredicate(this))
            }
            .subscribe()
            .addTo(disposable)
    }

    fun setVisibilitySearchBar(visible: Boolean) {
        visibilitySearchBar = visible
        if (!visible) {
            searchParamState = ""
            searchDebounce.value = ""
        }
    }

    fun onBackPressed() = setVisibilitySearchBar(false)

    /**
     * A new paging source is built for each change of the search, the filters or the start act.
     */
    fun onSearchChanged() {
        val text = searchParamState.trim().takeIf { it.length > 2 }.orEmpty()
        loadState.value = DataSourceArgument(startIdParamState, FeedFilterParams(text, filtersParamState))
    }

    fun loadWithStartId(startId: FeedActId?) {
        startIdParamState = startId?.let { StartDataSourceKey.StartId(it) } ?: StartDataSourceKey.StartChat
        if (startId == null) loadingFromChatStart.value = true
    }

    fun loadMessagesIfNeeded() {
        loadState.value ?: onSearchChanged()
    }

    suspend fun clear() {
        feedChatRepository.setChatThreadBadgeVisibility(false)
    }

    fun observeResolver(resolver: ContentProviderContentResolver) {
        this.resolver = resolver
    }

    fun onFeedVisibilityChanged(visible: Boolean) {
        isVisible = visible
    }

    /**
     * The topic is open to the chat when it is active and available.
     */
    suspend fun checkTopicAvailable(context: Context, organizationId: OrganizationId, topicId: FeedTopicId): Boolean =
        getFeedTopicInteractor.execute(GetFeedTopicInteractor.Argument(organizationId, topicId))
            .subscribeOn(Schedulers.io())
            .await()
            .let { it.isActive && it.available }

    suspend fun scrollToAct(context: Context, actId: FeedActId) {
        loadWithStartId(actId)
        highlightFeedId.value = actId
    }

    fun isFirstLoading(): Boolean = isFirstLoading

    fun toMessageItems(items: LazyPagingItems<MessageWrap>): List<MessageItem> = ThreadMessagesLoader(this, items)()

    /**
     * Index of the oldest act the client hasn't read, or -1.
     */
    fun findFirstUnreadIndex(messages: List<MessageItem>, endOfPaginationReached: Boolean): Int {
        val firstUnreadId = dividerUnreadState.value?.firstUnreadId ?: return -1
        return messages.indexOfFirst { it.message.id == firstUnreadId }
    }

    fun evaluationMessage(feedActId: FeedActId, comment: String?, action: EvaluationAction) {
        val status = when (action) {
            EvaluationAction.LIKE, EvaluationAction.DISLIKE -> FeedActOptionsEvaluationRequestStatus.CLOSED
            EvaluationAction.NOT_RESOLVED -> FeedActOptionsEvaluationRequestStatus.NOT_RESOLVED
        }
        feedActThreadRepository.threadEvaluationMessage(
            organizationId, feedThreadId, feedActId, status, action == EvaluationAction.LIKE, comment
        )
            .subscribeOn(Schedulers.io())
            .onErrorComplete(UpdateEvaluationStatusErrorPredicate(this))
            .subscribe()
            .addTo(disposable)
    }

    fun onTopicSelected(tag: FindTag, topic: FeedTopic) {
        sendingMessage.annotated.addAnnotation(
            (tag as FindTag.TopicTag).findString, topic.name, topic.id.value, TextAnnotationType.TOPIC
        )
    }

    fun onParticipantSelected(tag: FindTag, participantTag: ParticipantTag, name: String) =
        AddParticipantAnnotation(this, tag, participantTag)(name)

    fun onTextChange(value: TextFieldValue) {
        sendingMessage.annotated.textFieldValue = value
    }

    fun findTag(value: TextFieldValue): FindTag? {
        val text = value.annotatedString.text
        val start = value.selection.min
        val last = sendingMessage.annotated.listOfAnnotations.sortedBy { it.position }
            .lastOrNull { it.position < start }?.position ?: -1
        val iTopic = text.lastIndexOf('#', start - 1)
        val iCase = text.lastIndexOf('@', start - 1)
        val i = iTopic.coerceAtLeast(iCase)
        return if (i == -1 || i <= last) null else {
            val str = text.substring(i, start)
            if (i == iTopic) FindTag.TopicTag(str) else FindTag.ParticipantTag(str)
        }
    }

    fun clearQuote() {
        sendingMessage.quote = null
    }

    fun removeFile(index: Int) {
        sendingMessage.files = sendingMessage.files.removeAt(index)
    }

    fun downloadAttachment(file: File) {
        downloadService.downloadFile(file = file, startPrinting = false)
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = errorHandler::handleError)
            .addTo(disposable)
    }

    fun openFile(activity: AppCompatActivity, file: File, index: Int) =
        OpenImagePreviewAction(this, file, index, activity)()

    fun attachFile(activity: AppCompatActivity, snackbarHostState: SnackbarHostState) =
        ShowFilePickerAction(activity, this, viewModelScope, snackbarHostState)()

    /**
     * Shown in the empty input: the send hint while writing is open, else why it is closed.
     */
    @Composable
    fun messageHint(enabled: Boolean, isCustomer: Boolean): String = stringResource(
        when {
            enabled -> R.string.feed_acts_send_hint
            currentFeedThread?.closed == true -> R.string.feed_acts_thread_ended
            else -> R.string.feed_acts_thread_unreachable
        }
    )
}
