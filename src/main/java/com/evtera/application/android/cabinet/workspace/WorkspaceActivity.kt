/*
 * Hosts the main tabbed workspace: a ViewPager whose pages follow the bottom navigation menu, kept
 * in sync in both directions, plus header buttons for switching organization and logging out. User
 * actions and lifecycle events go into subjects whose hidden observables form the WorkspaceScreen
 * contract, and the contract's open and display methods are called back to change the UI. Incoming
 * intents, in onCreate and in onNewIntent, are routed by a "fragment" extra or a share action to a
 * tab and a target inside it. Data reaches the fragments through FeedNavigationState or through
 * fields on the fragments. The bottom bar fades out while the keyboard is up or a page asks for
 * it. Every subscription lives in a CompositeDisposable that is created in onCreate and disposed
 * in onDestroy.
 */
package com.evtera.application.android.cabinet.workspace

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.evtera.application.android.cabinet.BaseActivity
import com.evtera.application.android.cabinet.OnBackPressedHandler
import com.evtera.application.android.cabinet.authenticator.AuthenticatorActivity
import com.evtera.application.android.cabinet.core.throttleClicks
import com.evtera.application.android.cabinet.notification.NotificationType
import com.evtera.application.android.cabinet.organizationSwitch.OrganizationSwitchContract
import com.evtera.application.android.cabinet.update.UpdateManager
import com.evtera.application.android.cabinet.workspace.docs.scrollToDocuments
import com.evtera.application.android.cabinet.workspace.docs.scrollToStatements
import com.evtera.application.android.cabinet.workspace.feed.acts.utils.launchWhenResumed
import com.evtera.application.android.cabinet.workspace.feed.FeedFragment
import com.evtera.application.android.cabinet.workspace.feed.FeedNavigationState
import com.evtera.application.android.cabinet.workspace.journal.JournalFragment
import com.evtera.application.android.cabinet.workspace.settings.organizationContract.ContractActivity
import com.evtera.application.android.cabinet.workspace.views.WorkspaceLayout
import com.evtera.application.android.cabinet.workspace.views.WorkspacePageAdapter
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.journal.JournalId
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.model.core.user.UserType
import com.evtera.cabinet1c.R
import com.evtera.library.commons.rx.onSignal
import com.jakewharton.rxbinding4.viewpager2.pageSelections
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.setContentView
import org.jetbrains.anko.startActivity
import org.kodein.di.DI
import org.kodein.di.instance

@Suppress("NAME_SHADOWING")
class WorkspaceActivity : BaseActivity(), WorkspaceScreen {

    /**
     * Shared with the feed tab: handleIntent and handleShareIntent write the initial feed screen
     * and the shared URIs here, rather than passing them to FeedFragment directly.
     */
    internal val feedNavigationState by instance<FeedNavigationState>()

    /**
     * Built lazily, so the views come into being on first access; onCreate's setContentView is the
     * first use, and every later method reads views through it.
     */
    val workspaceLayout by lazy { WorkspaceLayout() }

    /**
     * Assigned in onCreate before it is attached to the pager; handleIntent and onBackPressed read
     * it, so they depend on onCreate having run.
     */
    lateinit var adapter: WorkspacePageAdapter

    /**
     * Holds the user type set in displayUserType; the chat badge, the user buttons and the
     * organization switcher launch all branch on it.
     */
    internal val outsourcerMode = OutsourcerMode(this)

    /**
     * Only the hidden Observable is exposed, so subscribers cannot emit into it; handleIntent
     * pushes an organization id taken from an intent.
     */
    internal val switchOrganizationSubject: PublishSubject<OrganizationId> = PublishSubject.create()
    override val switchOrganization: Observable<OrganizationId> = switchOrganizationSubject.hide()

    /**
     * Unlike the publish subjects, it replays the latest selection state to a subscriber that
     * attaches later; this class itself never emits to it.
     */
    internal val chatSelectionStateSubject = BehaviorSubject.create<Boolean>()
    override val chatSelectionState: Observable<Boolean> = chatSelectionStateSubject.hide()

    /**
     * Signalled once in onCreate. As a PublishSubject it drops that signal unless a subscriber is
     * already attached at that moment.
     */
    private val getCurrentTypeSubject: PublishSubject<Unit> = PublishSubject.create()
    override val getCurrentType: Observable<Unit> = getCurrentTypeSubject.hide()

    /**
     * Emits once per throttled tap on buttonExit.
     */
    internal val logoutClicksSubject = PublishSubject.create<Unit>()
    override val logoutClicks: Observable<Unit> = logoutClicksSubject.hide()

    /**
     * True in onResume and false in onStop, so sync stays enabled while the activity is paused but
     * still visible.
     */
    private val enabledSyncChangesSubject = PublishSubject.create<Boolean>()
    override val enabledSyncChanges: Observable<Boolean> = enabledSyncChangesSubject.hide()

    /**
     * prepare and checkUpdate run in onCreate, and release runs in onDestroy.
     */
    private val updateManager by instance<UpdateManager>()

    /**
     * Recreated in each onCreate, because a disposed CompositeDisposable does not accept new
     * subscriptions.
     */
    lateinit var disposable: CompositeDisposable

    /**
     * Starts as false, meaning the keyboard counts as visible until the first insets callback. The
     * skip(1) in onCreate drops the hide that this initial state would cause.
     */
    internal val keyboardInvisibleSubject = BehaviorSubject.createDefault(false)
    val keyboardInvisible = keyboardInvisibleSubject.hide()!!

    /**
     * Handed to documentsFragment in onCreate so that the page can hide the bar itself; true hides
     * the bar whatever the keyboard state.
     */
    val needHideBottomBarSubject = BehaviorSubject.createDefault(false)
    val needHideBottomBar = needHideBottomBarSubject.hide()!!

    /**
     * While a JournalFragment is started, sending a journal comment switches the bottom navigation
     * to the chat tab; stopping the fragment ends that subscription.
     */
    private val lifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        // A separate container, so clearing it on a fragment stop leaves the activity's own
        // subscriptions alone. clear() keeps it usable for the next start, whereas dispose() would
        // not.
        private val journalFragmentDisposable = CompositeDisposable()

        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            when (f) {
                is JournalFragment -> {
                    val disposable = f.onSendJournalComment.subscribeBy(
                        onNext = {
                            workspaceLayout.bottomNavigationView.selectedItemId = R.id.menuChat
                        },
                    )
                    // Each start adds one subscription and each stop clears all of them, so
                    // repeated start/stop cycles do not stack handlers.
                    journalFragmentDisposable.add(disposable)
                }
                else -> Unit
            }
        }

        override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
            when (f) {
                is JournalFragment -> journalFragmentDisposable.clear()
                else -> Unit
            }
        }

    }

    /**
     * Registered as a field initializer, so it exists before the activity is started, as the
     * result API requires.
     */
    private val resultOrganizationsListActivity = registerForActivityResult(
        OrganizationSwitchContract(),
        OrganizationSwitchResultCallback(this),
    )

    /**
     * Adds WorkspaceDependencies' bindings to this activity's DI builder; the by-instance fields
     * above resolve from it on first access.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = {
        WorkspaceDependencies().invoke(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh container each time; onDestroy disposes the previous one.
        disposable = CompositeDisposable()
        getCurrentTypeSubject.onSignal()
        adapter = WorkspacePageAdapter(supportFragmentManager, lifecycle)

        workspaceLayout.setContentView(this)
        val contentView = findViewById<View>(android.R.id.content)!!
        // Keyboard visibility is read from the IME insets on every insets change. The insets are
        // returned unchanged so that other handling still sees them.
        ViewCompat.setOnApplyWindowInsetsListener(contentView) { _, insets ->
            keyboardInvisibleSubject.onNext(!insets.isVisible(WindowInsetsCompat.Type.ime()))
            insets
        }

        // The bar hides when the keyboard is visible or a page asks for it. From the defaults,
        // (invisible=false, needHide=false) maps to true, and skip(1) drops it; a later (true,
        // false) maps to false and shows the bar. switchMapSingle drops a pending
        // HideDelayFunction result when a newer value arrives, and throttleLast passes at most the
        // latest value every 50 ms.
        disposable.add(
            Observables.combineLatest(keyboardInvisible, needHideBottomBar)
                .map { (isKeyboardInvisible, isNeedHideBottomBar) -> !isKeyboardInvisible || isNeedHideBottomBar }
                .distinctUntilChanged()
                .skip(1)
                .switchMapSingle(HideDelayFunction)
                .throttleLast(50, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { isHide ->
                        workspaceLayout.bottomNavigationView.animate()
                            .alpha(if (isHide) 0F else 1F)
                            .setDuration(200)
                            .start()

                        // Disabled and unclickable while hidden, so a fully transparent bar
                        // ignores taps.
                        workspaceLayout.bottomNavigationView.isEnabled = !isHide
                        workspaceLayout.bottomNavigationView.isClickable = !isHide
                    },
                ),
        )

        // Attached before the pager's offscreen limit is read from it below, so that limit equals
        // the page count.
        workspaceLayout.viewPager.adapter = adapter

        // Держим все страницы в памяти
        with(workspaceLayout.viewPager) { offscreenPageLimit = adapter?.itemCount ?: 0 }

        // Shares this activity's subject with the documents page, so both feed the same bottom-bar
        // pipeline.
        adapter.documentsFragment.needHideBottomBarContainerSubject = needHideBottomBarSubject

        // Swipes check the menu item at the same position, so the page order must match the order
        // of the menu items. ChatTabSelectedListener is then told the new position.
        disposable.add(
            workspaceLayout.viewPager.pageSelections()
                .subscribeBy(
                    onNext = { position ->
                        val menuItem = workspaceLayout.bottomNavigationView.menu.getItem(position)
                        menuItem.isChecked = true
                        ChatTabSelectedListener(this@WorkspaceActivity).invoke(position)
                    },
                ),
        )

        // Tapping an item, or setting selectedItemId in code as handleIntent does, moves the pager
        // to the item's index without animation. An id not found gives -1 and is ignored.
        // Returning true marks the item as selected.
        workspaceLayout.bottomNavigationView.setOnItemSelectedListener { item ->
            val menu = workspaceLayout.bottomNavigationView.menu
            val position = (0 until menu.size()).indexOfFirst { menu.getItem(it).itemId == item.itemId }
            if (position != -1) {
                workspaceLayout.viewPager.setCurrentItem(position, false)
            }
            true
        }

        disposable.add(
            workspaceLayout.buttonChangeOrganization
                .throttleClicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // isFirstLaunch is false here because the user opened the switcher from the
                    // header; displayUserType is the caller that passes true.
                    resultOrganizationsListActivity.launch(
                        OrganizationSwitchContract.InputArgument(
                            isFirstLaunch = false,
                            outsourcerMode = outsourcerMode.isOutsourcer(),
                            isFeed = false,
                        ),
                    )
                },
        )

        disposable.add(
            workspaceLayout.buttonExit
                .throttleClicks()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Only signals the click; the presenter side decides on logout and calls
                    // displayLogout.
                    logoutClicksSubject.onSignal()
                },
        )

        // Runs after the adapter and the listeners exist, because the routing selects tabs and
        // reaches page fragments. Later intents arrive through onNewIntent.
        handleIntent(intent)
        // false limits the callbacks to fragments of this FragmentManager, not fragments nested in
        // child managers.
        supportFragmentManager.registerFragmentLifecycleCallbacks(lifecycleCallbacks, false)

        // prepare is called before checkUpdate.
        updateManager.prepare()
        updateManager.checkUpdate()

        // The notification permission is a runtime permission only from Android 13 on. The
        // launcher must be registered here in onCreate, before the activity is started; a denial
        // is told in a toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val requestPermissionLauncher = registerForActivityResult(
                ActivityResultContracts.RequestPermission(),
                NotificationPermissionCallback(this),
            )

            // Asks only when the permission is not yet granted; the answer goes to
            // NotificationPermissionCallback.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Undoes onCreate's setup: it releases the update manager, unregisters the fragment callbacks
     * and disposes every subscription, including the bottom-bar pipeline.
     */
    override fun onDestroy() {
        super.onDestroy()
        updateManager.release()
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(lifecycleCallbacks)
        disposable.dispose()
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // getIntent() is not replaced here, so displayLogout still copies from the intent that
        // created the activity.
        handleIntent(intent)
    }

    /**
     * Share intents are handled and returned from first. For other intents the organization switch
     * is emitted before any tab routing, whatever the fragment key.
     */
    fun handleIntent(intent: Intent) {
        // Обработка шеринга
        when (intent.action) {
            Intent.ACTION_SEND, Intent.ACTION_SEND_MULTIPLE -> {
                handleShareIntent(intent)
                return // Если это шаринг, дальнейший парсинг не нужен
            }
        }

        val fragmentKey = intent.getStringExtra("fragment")
        val organizationId = (intent.getStringExtra("organizationId"))?.let { OrganizationId(it) }
        val journalId = (intent.getStringExtra("journalId"))?.let { JournalId(it) }
        val feedActId = (intent.getStringExtra("feedActId"))?.let { FeedActId(it) }
        val topicId = (intent.getStringExtra("topicId"))?.let { FeedTopicId(it) }
        val threadId = (intent.getStringExtra("threadId"))?.let { FeedThreadId(it) }
        // -1 marks a missing extra, so the date is null then. A stored time of 0 gives Date(0),
        // while a real time of -1 would also be read as missing.
        val journalDate = intent.getLongExtra("journalDate", -1)
            .takeIf { it != -1L }
            ?.let { Date().apply { time = it } }

        if (organizationId != null) {
            switchOrganizationSubject.onNext(organizationId)
        }

        // Keys with no branch here, such as null or "other", do nothing beyond the organization
        // switch above.
        when (fragmentKey) {
            "statements" -> {
                // Setting selectedItemId fires the item listener, which moves the pager to the
                // documents page.
                workspaceLayout.bottomNavigationView.selectedItemId = R.id.menuDocuments

                val documentsFragment = adapter.documentsFragment
                // The scroll to statements is handed to launchWhenResumed on the documents
                // fragment instead of being called directly.
                documentsFragment.launchWhenResumed { scrollToStatements(documentsFragment) }
            }

            "documents" -> {
                // Opens ContractActivity on top of the workspace without changing the tab.
                startActivity<ContractActivity>()
            }

            "message" -> {
                workspaceLayout.bottomNavigationView.selectedItemId = R.id.menuChat
                // An act, a topic and an organization with no thread open the act; an act, an
                // organization and a thread open the thread, and the topic is ignored. Any other
                // mix only switches to the chat tab.
                if (null != feedActId && null != topicId && null != organizationId && null == threadId) {
                    val act = FeedFragment.OpenScreenArgument.FeedAct(feedActId, topicId, organizationId)
                    feedNavigationState.navigationInitState = act
                } else if (null != feedActId && null != organizationId && null != threadId) {
                    val act =
                        FeedFragment.OpenScreenArgument.FeedThreadAct(feedActId, threadId, organizationId)
                    feedNavigationState.navigationInitState = act
                }
            }

            "main_screen" -> {
                workspaceLayout.bottomNavigationView.selectedItemId = R.id.menuHome
            }

            "journal" -> {
                workspaceLayout.bottomNavigationView.selectedItemId = R.id.menuJournal
                // Example: if the loaded tabs are [A, B], journalId B gives index 1, and
                // openJournal(1) is called when a page state exists. Otherwise, for a different
                // organization the request is parked in openIntentParams; for the same
                // organization the tabs are emptied and hardReset reloads them.
                if (null != organizationId && null != journalId) {
                    val journalFragment = adapter.journalFragment
                    val journalsTabs = journalFragment.journalsTabsState.value.orEmpty()

                    val journalIndex = journalsTabs.indexOfFirst { it.journalId == journalId }

                    if (journalIndex >= 0 && journalFragment.currentPageSate != null) {
                        journalFragment.openJournal(journalIndex)
                    } else {
                        if (journalFragment.organization?.identity != organizationId) {
                            // При первом запуске организации не получены
                            if (journalFragment.organization?.identity != null) journalFragment.switchOrganizationSubject.onNext(organizationId)
                            journalFragment.openIntentParams = Triple(journalId, journalDate, organizationId)
                        } else {
                            journalFragment.journalsTabsState.value = emptyList()
                            journalFragment.hardReset(organizationId, journalId, journalDate)
                        }
                    }
                }
            }

            "closing_documents" -> {
                workspaceLayout.bottomNavigationView.selectedItemId = R.id.menuDocuments
                val documentsFragment = adapter.documentsFragment
                // Same as "statements", but it scrolls to the closing documents.
                documentsFragment.launchWhenResumed { scrollToDocuments(documentsFragment) }
            }
        }
    }

    fun handleShareIntent(intent: Intent) {
        Log.d("SHARE", "handleShareIntent: ${intent.action}")
        // Both share actions read URIs from EXTRA_STREAM. A text-only ACTION_SEND gives an empty
        // list and is ignored here.
        val uris = when (intent.action) {
            Intent.ACTION_SEND -> {
                // Одиночный файл или текст
                val uri = IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)
                // Если это просто текст, он пришет в EXTRA_TEXT. Файл в EXTRA_STREAM.
                listOfNotNull(uri)


            }
            Intent.ACTION_SEND_MULTIPLE -> {
                // Несколько файлов
                IntentCompat.getParcelableArrayListExtra(intent, Intent.EXTRA_STREAM, Uri::class.java)
                    ?.toList() ?: emptyList()
            }
            else -> emptyList()
        }

        // Without URIs neither the tab nor the feed state changes.
        if (uris.isEmpty()) return

        // Сохраняем данные для передачи во фрагмент
        feedNavigationState.shareUris = uris

        // Переключаемся на вкладку "Чат"
        workspaceLayout.bottomNavigationView.selectedItemId = R.id.menuChat

        // Переходим на экран выбора топика
        feedNavigationState.navigationInitState = FeedFragment.OpenScreenArgument.FeedTopics
    }

    /**
     * Up navigation goes through the same per-page back handling as the back key.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The fragment of the current page gets the first chance; only a handler that returns true
        // consumes the back press.
        val currentFragment = adapter.getFragmentByPosition(workspaceLayout.viewPager.currentItem)

        if (!(currentFragment is OnBackPressedHandler && currentFragment.onBackPressed())) {
            super.onBackPressed()
        }
    }

    override fun onStop() {
        super.onStop()
        enabledSyncChangesSubject.onNext(false)
    }

    override fun onResume() {
        super.onResume()
        enabledSyncChangesSubject.onNext(true)
    }

    override fun openContractScreen() {
        val intent = intentFor<ContractActivity>()
        // SINGLE_TOP reuses a ContractActivity already on top instead of stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    override fun displayChatBadge(count: Int) {
        // Only client users get a badge. A positive count shows a number limited to three
        // characters, so 150 is shown as "99+"; zero or a negative count removes the badge.
        if (outsourcerMode.isClient()) {
            workspaceLayout.bottomNavigationView.apply {
                if (count > 0) {
                    getOrCreateBadge(R.id.menuChat).apply {
                        maxCharacterCount = 3
                        number = count
                        backgroundColor = ContextCompat.getColor(context, R.color.colorAccent)
                    }
                } else {
                    removeBadge(R.id.menuChat)
                }
            }
        }
    }

    override fun displayUserType(type: UserType, organization: Organization?) {
        // Set first, so that the isOutsourcer checks below see the new type. Users who are not
        // outsourcers leave the user buttons untouched.
        outsourcerMode.setCurrentUserType(type)
        if (outsourcerMode.isOutsourcer()) {
            workspaceLayout.userButtons.isVisible = true
            // An outsourcer without an organization is sent straight to the switcher as a first
            // launch.
            if (organization == null) {
                resultOrganizationsListActivity.launch(
                    OrganizationSwitchContract.InputArgument(
                        isFirstLaunch = true,
                        outsourcerMode = outsourcerMode.isOutsourcer(),
                        isFeed = false,
                    ),
                )
            }
        }
    }

    override fun displayLogout() {
        val intent = intentFor<AuthenticatorActivity>()
        // Starts login in a new task, clears the current stack and keeps the screen out of
        // recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)

        // clear intents
        intent.data = null
        // The original action, type, clip data and extras are carried into AuthenticatorActivity,
        // so a share that started this activity travels with it.
        this.intent.action?.let {
            intent.action = it
        }
        this.intent.type?.let {
            intent.type = it
        }
        intent.clipData = this.intent.clipData
        // The original flags are added only when the original intent had extras.
        if (this.intent.extras != null) {
            intent.putExtras(this.intent)
            intent.addFlags(this.intent.flags)
        }
        startActivity(intent)
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0)
        finish()
        // finishAffinity also closes the activities below this one that share its affinity.
        finishAffinity()
    }

    companion object {

        const val SYNC_HIDE_DELAY = 300L

        /**
         * Writes the same extra keys that handleIntent reads, with journalDate stored as epoch
         * milliseconds. SINGLE_TOP delivers the intent to onNewIntent when the workspace is
         * already on top.
         */
        @Suppress("LongParameterList")
        fun getIntent(
            context: Context,
            fragmentKey: String?,
            organizationId: String? = null,
            journalId: String? = null,
            journalDate: Date? = null,
            feedActId: String? = null,
            topicId: String? = null,
            threadId: String? = null,
        ) = context.intentFor<WorkspaceActivity>(
            "fragment" to fragmentKey,
            "organizationId" to organizationId,
            "journalId" to journalId,
            "journalDate" to journalDate?.time,
            "feedActId" to feedActId,
            "topicId" to topicId,
            "threadId" to threadId,
        ).apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }

        /**
         * Maps a notification type to a key that handleIntent understands. "documents" opens
         * ContractActivity, and "other" has no branch there, so it only applies the organization
         * switch.
         */
        fun getFragmentKey(type: NotificationType) = when (type) {
            NotificationType.MESSAGE -> "message"
            NotificationType.JOURNAL_COMMENT, NotificationType.JOURNAL_NEW_RECORD, NotificationType.JOURNAL_RECORD_CHANGED,
            NotificationType.JOURNAL_UNPUBLISHED, NotificationType.JOURNAL_AGREED, NotificationType.JOURNAL_PUBLISHED -> "journal"
            NotificationType.DOCUMENT, NotificationType.CONTRACT_HISTORY -> "documents"
            NotificationType.OTHER -> "other"
        }
    }
}
