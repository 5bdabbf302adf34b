/*
 * Shows a selected organization's month journals as pager pages, one tab a month, and links its
 * Compose UI to the JournalScreen side through Rx subjects. Requests go out as subject emissions
 * for history, single journals, comments, approvals and organizations. Results come back through
 * the display and load callbacks, which write into Compose state: the tab list, the loaded
 * journals and a status map for each requested journal. displayHistory must run before any page
 * can show, because it sets the tabs and the initial page. BaseJournalsLayout then builds the
 * pager and stores it in currentPageSate, and later history results scroll that stored pager.
 */
package com.evtera.application.android.cabinet.workspace.journal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import com.evtera.application.android.cabinet.BaseFragment
import com.evtera.application.android.cabinet.core.composeUI.AppTheme
import com.evtera.application.android.cabinet.core.composeUI.PrimarySwipeRefresh
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.core.views.statableView.ContentStatableView
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.core.views.statableView.StatableView
import com.evtera.application.android.cabinet.workspace.OutsourcerMode
import com.evtera.application.android.cabinet.workspace.journal.approvalDialog.ApprovalFragment
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.journal.Journal
import com.evtera.application.cabinet.domain.model.core.journal.JournalHistory
import com.evtera.application.cabinet.domain.model.core.journal.JournalId
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.user.UserType
import com.evtera.library.commons.optional.Optional
import com.google.accompanist.pager.PagerState
import com.google.accompanist.swiperefresh.SwipeRefreshState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.operators.observable.ObservableHide
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert
import org.jetbrains.anko.customView
import org.kodein.di.DI
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Workspace page 3: the month journals of the selected organization, one tab a month.
 */
class JournalFragment : BaseFragment(), JournalScreen {

    /**
     * Runs JournalDiModule against the DI builder passed in, adding its bindings for this
     * fragment.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {
        JournalDiModule().invoke(this)
    }

    /**
     * Status of a journal in journalDownloadQueue; a journal absent from that map is either loaded
     * or was never requested.
     */
    enum class LoadJournalStatus { LOADING, ERROR }

    /**
     * Each subject is exposed only through a hidden Observable, so subscribers can listen but
     * cannot push. A PublishSubject delivers only to observers subscribed at emission time, and
     * anything emitted before a subscriber attaches is not replayed to it.
     */
    val commentJournalSubject = PublishSubject.create<Triple<JournalId, String, OrganizationId>>()
    override val commentJournal = ObservableHide(commentJournalSubject)

    private val loadHistorySubject = PublishSubject.create<OpenJournalArgs>()
    override val loadHistory = ObservableHide(loadHistorySubject)

    val approveJournalSubject = PublishSubject.create<JournalId>()
    override val approveJournal = ObservableHide(approveJournalSubject)

    val getUserTypeSubject = PublishSubject.create<Unit>()
    override val getUserType = ObservableHide<Unit?>(getUserTypeSubject)

    private val loadJournalSubject = PublishSubject.create<JournalId>()
    override val loadJournal = ObservableHide(loadJournalSubject)

    val switchOrganizationSubject = PublishSubject.create<OrganizationId>()
    override val switchOrganization: Observable<OrganizationId> = switchOrganizationSubject.hide()

    val loadOrganizationsSubject = PublishSubject.create<Unit>()
    override val loadOrganizations: Observable<Unit> = loadOrganizationsSubject.hide()

    /**
     * Organization and topic of a sent comment, for the workspace to open the chat.
     */
    val onSendJournalCommentSubject = PublishSubject.create<Pair<OrganizationId, FeedTopicId>>()
    val onSendJournalComment: Observable<Pair<OrganizationId, FeedTopicId>> = onSendJournalCommentSubject.hide()

    /**
     * Backed by Compose state, so composables that read it recompose when the organization
     * changes.
     */
    var organization by mutableStateOf<Organization?>(null)

    override val selectedOrganizationView: StatableView<Optional<Organization>> =
        ContentStatableView(JournalOrganizationObserver(this))

    /**
     * Null until the first history arrives; a null or empty list makes BaseJournalsLayout show the
     * empty layout.
     */
    val journalsTabsState = mutableStateOf<List<JournalTab>?>(null)
    /**
     * Both maps are replaced, never mutated. Each update builds a new map with + or -, and
     * assigning that map to the state is what makes readers recompose.
     */
    val journalLoaded = mutableStateOf<Map<JournalId, Journal>>(emptyMap())
    val journalDownloadQueue = mutableStateOf<Map<JournalId, LoadJournalStatus>>(emptyMap())

    /**
     * Set by BaseJournalsLayout whenever the pager is composed and null before that;
     * displayHistory scrolls it only when it exists.
     */
    var currentPageSate: PagerState? = null
    /**
     * Read only when a PagerState is created, or passed on through openJournal, so a new value
     * affects the next pager or scroll and not the current position.
     */
    private var initialPage = 0

    /**
     * Journal, month and organization of a notification, kept until that organization is shown.
     */
    var openIntentParams: Triple<JournalId, Date?, OrganizationId>? = null

    /**
     * Created on first access, not at construction.
     */
    val outsourcerMode: OutsourcerMode by lazy(JournalOutsourcerModeFactory(this))
    val approvalFragment = ApprovalFragment()

    val swipeRefreshState = SwipeRefreshState(false)
    val progressBarState = ProgressBarState()

    // The progress bar is not shown while a swipe refresh already shows loading.
    override val loadingView: StatableView<Any> = LoadingStatableView { isLoading ->
        if (!(swipeRefreshState.isRefreshing && isLoading)) progressBarState.progress = isLoading
        // Once loading ends, both indicators are cleared, whichever of them was showing.
        if (!isLoading) {
            swipeRefreshState.isRefreshing = false
            progressBarState.progress = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view's lifecycle is destroyed rather than when the
        // view is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                JournalContent(this@JournalFragment).invoke()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Launched in the view's lifecycle scope, so the work is cancelled when the view is
        // destroyed, even while the fragment itself lives on.
        viewLifecycleOwner.lifecycleScope.launch { signalJournalSubjects() }
    }

    /**
     * Drops the loaded journals and asks the organization's months again; the given journal or
     * month is opened when they arrive.
     */
    fun hardReset(organizationId: OrganizationId, journalId: JournalId?, date: Date?) {
        // Clearing both maps first means no journal or status from the previous organization
        // remains when the new history is requested.
        journalLoaded.value = emptyMap()
        journalDownloadQueue.value = emptyMap()
        loadHistorySubject.onNext(OpenJournalArgs(organizationId, journalId, date))
    }

    fun loadJournal(journalId: JournalId?) {
        // A null id is ignored. Otherwise the journal is marked LOADING, replacing an earlier
        // ERROR, before the request is emitted.
        journalId ?: return
        journalDownloadQueue.value = journalDownloadQueue.value + (journalId to LoadJournalStatus.LOADING)
        loadJournalSubject.onNext(journalId)
    }

    fun openJournal(index: Int) {
        // The scroll runs in a coroutine of the fragment's lifecycle scope, not the view's.
        lifecycleScope.launch { OpenJournalScroller(this@JournalFragment, index).scroll() }
    }

    override fun displayHistory(history: ImmutableList<JournalHistory>, args: OpenJournalArgs) {
        // Sorting by period makes the page index follow the periods, lowest first.
        val tabs = history.sortedBy { it.period }.map { JournalTab(it.period, it.id, it.status) }
        // The asked journal, else the asked month, else the latest month.
        var index = tabs.indexOfFirst { args.id != null && it.journalId == args.id }
        // For example, with four sorted months, no matching id and a date in the third month, the
        // index is 2. With neither match, the latest page is used.
        if (index < 0 && args.date != null) index = tabs.indexOfFirst { sameMonth(it.dateMonth, args.date) }
        // For an empty history lastIndex is -1, so the page is coerced to 0.
        initialPage = if (index < 0) tabs.lastIndex.coerceAtLeast(0) else index
        journalsTabsState.value = tabs
        // Scrolls only when a pager already exists and reports more pages than initialPage;
        // otherwise the pager created in BaseJournalsLayout starts at initialPage by itself.
        currentPageSate?.let { if (it.pageCount > initialPage) openJournal(initialPage) }
    }

    override fun displayJournal(journal: Journal) {
        // The journal is added to the loaded map and dropped from the queue, which clears a
        // LOADING or ERROR status.
        journalLoaded.value = journalLoaded.value + (journal.identity to journal)
        journalDownloadQueue.value = journalDownloadQueue.value - journal.identity
    }

    override fun loadErrorJournal(journalId: JournalId) {
        // The journal keeps a queue entry marked ERROR until it is loaded or requested again.
        journalDownloadQueue.value = journalDownloadQueue.value + (journalId to LoadJournalStatus.ERROR)
    }

    override fun reloadJournal(journalId: JournalId) {
        // Removed from the loaded map first, so the old copy is gone while the new request is
        // pending.
        journalLoaded.value = journalLoaded.value - journalId
        loadJournal(journalId)
    }

    /**
     * The comment is sent: OK opens the journal topic of the chat, when there is one.
     */
    override fun displayComment(organizationId: OrganizationId, topicId: FeedTopicId?) {
        requireContext().alert {
            customView { JournalAlertViewLambda(0).invoke(this) }
            // OK goes through JournalSendCommentListener with a topic that may be null; cancelling
            // the dialog goes to JournalEmptyDialogListener instead.
            positiveButton(getString(android.R.string.ok), JournalSendCommentListener(topicId, this@JournalFragment, organizationId))
            onCancelled(JournalEmptyDialogListener())
        }.show()
    }

    override fun displayUserType(userType: UserType) {
        // Pushes the user type into outsourcerMode, creating it on the first call.
        outsourcerMode.setCurrentUserType(userType)
    }

    @Composable
    fun BaseJournalsLayout() {
        val tabs = journalsTabsState.value
        // Pages show only when the contract status is present and explicitly unlocked. A null
        // organization, contract or status yields null rather than false, so it falls to the empty
        // layout, as does a null or empty tab list.
        if (organization?.contract?.status?.isLocked == false && !tabs.isNullOrEmpty()) {
            // Keyed on the tab list: a new list creates a new PagerState starting at initialPage,
            // while the same list keeps the remembered pager and its position.
            val pagerState = remember(tabs) { PagerState(initialPage) }
            currentPageSate = pagerState
            JournalsLayoutRestart(this, tabs, pagerState).invoke()
        } else {
            JournalEmptyLayoutRestart(this).invoke()
        }
    }

    @Composable
    fun JournalsLayout(journals: List<JournalTab>, pagerState: PagerState) {
        // Only the Scaffold's bottom padding is applied to the refresh area.
        Scaffold(topBar = { JournalsLayoutTitle(journals, pagerState)() }) { padding ->
            PrimarySwipeRefresh(
                state = swipeRefreshState,
                modifier = Modifier.fillMaxSize().padding(bottom = padding.calculateBottomPadding()),
                onRefresh = JournalsLayoutRefreshAction(this, pagerState, journals),
            ) {
                JournalsLayoutContent(journals, pagerState, this@JournalFragment)
                JournalProgress()
            }
        }
    }

    @Composable
    fun JournalsEmptyLayout() {
        Scaffold(topBar = { JournalTitleLocked() }) { padding ->
            Box(modifier = Modifier.fillMaxSize()) {
                JournalsEmptyLayoutContent(this@JournalFragment).invoke(padding)
                // Placed after the content in the Box, so the indicator is drawn over it.
                JournalProgress()
            }
        }
    }

    @Composable
    private fun JournalProgress() {
        // Shown only when progress is on and no swipe refresh is running, so the two loading
        // indicators never show together.
        if (progressBarState.isProgress() && !swipeRefreshState.isRefreshing) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }

    private fun sameMonth(first: Date, second: Date): Boolean {
        // Both dates are read in GMT calendars, so near a month boundary the result can differ
        // from the device's zone. A moment just after midnight on the 1st in a zone east of GMT
        // still falls in the previous month in GMT.
        val gmt = TimeZone.getTimeZone("GMT")
        val a = Calendar.getInstance(gmt).apply { time = first }
        val b = Calendar.getInstance(gmt).apply { time = second }
        // The year is compared too, so the same month in different years does not match.
        return a[Calendar.YEAR] == b[Calendar.YEAR] && a[Calendar.MONTH] == b[Calendar.MONTH]
    }
}
