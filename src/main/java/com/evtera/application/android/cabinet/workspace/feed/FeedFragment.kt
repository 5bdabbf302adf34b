package com.evtera.application.android.cabinet.workspace.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ReusableContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.evtera.application.android.cabinet.BaseFragment
import com.evtera.application.android.cabinet.R
import com.evtera.application.android.cabinet.core.composeUI.OrganizationState
import com.evtera.application.android.cabinet.core.composeUI.ProgressBarState
import com.evtera.application.android.cabinet.core.views.statableView.ContentStatableView
import com.evtera.application.android.cabinet.core.views.statableView.LoadingStatableView
import com.evtera.application.android.cabinet.workspace.feed.chatVisibilityProvider.ManagedChatVisibilityProvider
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.Organization
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId
import com.evtera.application.cabinet.domain.repository.feed.FeedThreadRepository
import com.evtera.application.cabinet.domain.repository.feed.FeedTopicRepository
import com.evtera.application.cabinet.domain.repository.feed.feedModeAct.ChatStateRepository
import com.evtera.library.commons.optional.Optional
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshState
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.DI
import org.kodein.di.instance

internal class FeedFragment : BaseFragment(), FeedScreen {

    override val dependencies = { _: DI.MainBuilder -> }

    sealed class OpenScreenArgument {
        object FeedTopics : OpenScreenArgument()
        data class FeedAct(
            val feedActId: FeedActId?,
            val feedTopicId: FeedTopicId,
            val organizationId: OrganizationId
        ) : OpenScreenArgument()
        data class FeedThreadAct(
            val feedActId: FeedActId?,
            val feedThreadId: FeedThreadId,
            val organizationId: OrganizationId,
        ) : OpenScreenArgument()
    }


    /**
     * PublishSubject delivers only to current subscribers; requests made before subscription are
     * lost.
     */
    private val loadOrganizationsSubject = PublishSubject.create<Unit>()
    override val loadOrganizations = loadOrganizationsSubject.hide()

    /**
     * BehaviorSubject replays the latest request, so a sync requested before anyone subscribes is
     * still delivered.
     */
    private val startSyncSubject = BehaviorSubject.create<Optional<OrganizationId>>()
    override val startSync = startSyncSubject.hide()

    internal val organizationState = OrganizationState()

    internal var feedVisibilityState by mutableStateOf(false)

    /**
     * The id set here gates the refresh button and the placeholder layout; an empty Optional
     * clears it.
     */
    override val selectedOrganizationView = ContentStatableView<Optional<Organization>> { organization ->
        organizationState.id = organization.value?.id
    }

    private val swipeRefreshState = SwipeRefreshState(false)
    private val progressBarState = ProgressBarState()

    /**
     * While a swipe refresh is running, a new loading=true is not mirrored to the progress bar, so
     * only the swipe indicator shows. Loading=false always clears both indicators.
     */
    override val loadingView = LoadingStatableView { isLoading ->
        if (swipeRefreshState?.isRefreshing != true || !isLoading)  {
            progressBarState?.setProgress(isLoading)
        }
        if (!isLoading) {
            swipeRefreshState?.isRefreshing = false
            progressBarState?.setProgress(false)
        }
    }

    private val managedChatVisibilityProvider: ManagedChatVisibilityProvider
            by instance()

    private val chatStateRepository: ChatStateRepository by instance()
    private val feedTopicRepository: FeedTopicRepository by instance()
    private val feedTheadRepository: FeedThreadRepository by instance()
    private val feedNavigationState: FeedNavigationState by instance()

    internal val scrollToDownSubject = mutableStateOf(false)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            // Dispose the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                AppTheme {
                    ModeStyleMaterialTheme {
                        Scaffold(
                            modifier = Modifier.fillMaxSize(),
                            topBar = {
                                TopAppBar(
                                    title = {
                                        Text(
                                            text = stringResource(
                                                R.string.toolbar_feed_title
                                            )
                                        )
                                    },
                                    actions = {
                                        IconButton(
                                            enabled = organizationState.id != null,
                                            onClick = {
                                                startSyncSubject.onNext(Optional(null))
                                            }
                                        ) {
                                            Icon(
                                                Icons.Filled.Refresh,
                                                stringResource(R.string.feed_button_refresh)
                                            )
                                        }
                                    }
                                )
                            },
                            content = { padding ->
                                SwipeRefresh(
                                    state = swipeRefreshState,
                                    onRefresh = { startSyncSubject.onNext(Optional(null)) },
                                    modifier = Modifier.padding(padding)
                                ) {
                                    FeedNavigationLayout()
                                }
                            }
                        )
                    }
                }
            }
        }
    }


    @Composable
    private fun FeedEmptyLayout() {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.feed_navigation_no_organization_title)) },
                )
            }
        ) { padding ->
            Surface(
                modifier = Modifier
                    .padding(padding)
                    .padding(all = 16.dp)
                    .padding(top = 48.dp),
            ) {
                Text(
                    text = stringResource(R.string.feed_navigation_no_organization_description),
                )
            }
        }
    }

    @Composable
    private fun FeedNavigationLayout() {

        val chatState by chatStateRepository.changes().collectAsState(null)

        // Runs once each time this layout enters composition, requesting a sync for the id known
        // at that moment, which may be null.
        LaunchedEffect(
            Unit,
            block = {
                startSyncSubject.onNext(Optional(organizationState.id))
            }
        )

        val organizationState = this.organizationState

        when {
            // No feed mode yet, including while chatState is still null before its first emission,
            // or no organization: show the placeholder and skip the navigation graph entirely.
            chatState?.feedMode == null || organizationState.id == null -> {
                FeedEmptyLayout()
                return
            }

            feedNavigationState.navigationInitState is OpenScreenArgument.FeedAct -> {

                val openScreenArgument = feedNavigationState.navigationInitState as OpenScreenArgument.FeedAct

                // A pending act for a different organization shows the placeholder instead of
                // opening the graph.
                if (openScreenArgument.organizationId != organizationState.id) {
                    FeedEmptyLayout()
                    return
                }
            }

            else -> {}
        }


        // A new navigation graph for every organization and feed mode
        ReusableContent(organizationState.id to chatState!!.feedMode) {

            // Created inside ReusableContent, so a change of organization or feed mode yields a
            // fresh controller and back stack.
            val navHostController = rememberNavController()

            LaunchedEffect(
                key1 = feedNavigationState.navigationInitState,
                block = {

                    if (feedNavigationState.navigationInitState is OpenScreenArgument.FeedAct) {

                        val it = feedNavigationState.navigationInitState as OpenScreenArgument.FeedAct

                        // Loads the topic on the IO dispatcher before navigating; the result is
                        // discarded and a thrown exception ends this effect without navigating.
                        retry { feedTopicRepository[it.feedTopicId] }

                        navHostController.navigate(
                            route = "${FeedScreens.THREADS}/${it.feedTopicId.value}");
                    }
                }
            )

            // Re-runs when the feed mode or the refresh flag changes; navigation happens only when
            // the flag is true.
            chatState?.let { chatState ->
                LaunchedEffect(
                    chatState.feedMode,
                    chatState.isNeedRefreshScreenTopics,
                    block = {
                        if (chatState.isNeedRefreshScreenTopics == true) {
                            // Popping up to and including the start destination leaves a single
                            // fresh "topics" entry on the back stack.
                            navHostController.navigate(route = "topics") {
                                popUpTo(id = navHostController.graph.startDestinationId) {
                                    inclusive = true
                                }
                            }
                        }
                    }
                )

            }

            NavHost(navController = navHostController, startDestination = "topics") {

                composable("topics") {

                    // remember keeps one flow per back stack entry so recomposition does not
                    // resubscribe; collectAsState yields null until collection starts.
                    val topicsState = remember { subscribeToTopics() }
                        .collectAsState(null)

                    // Lets the screens below route through this fragment.
                    CompositionLocalProvider(FeedWorkspaceRouter provides this@FeedFragment) {

                        FeedTopicsScreen(
                            modifier = Modifier.fillMaxSize(),
                            snackbarControllerProvider = suspend {
                                awaitFeedScreenSnackbarController()
                            },
                            topics = topicsState,
                            onTopicClick = { topic, mode ->

                                if (topic.id == null) {

                                    // onTopicClick is not suspending, so the snackbar is shown
                                    // from lifecycleScope.
                                    lifecycleScope.launch {
                                        awaitFeedScreenSnackbarController().value.showSnackbar(
                                            message = "Нельзя добавлять сообщения в эту тему...",
                                            SnackbarDuration.Short,
                                            SnackbarType.ERROR
                                        )
                                    }

                                    // A topic without an id is never opened in either mode.
                                    return@FeedTopicsScreen
                                }

                                if (mode == FeedMode.CANVAS) {
                                    // Canvas mode opens a separate session instead of navigating
                                    // inside this graph.
                                    ActivityFeedCanvasSessionRouter.open(
                                        context = requireContext(),
                                        topicId = topic.id
                                    )
                                } else {

                                    navHostController.navigate(
                                        route = "${FeedScreens.THREADS}/${topic.id.value}"
                                    )
                                }
                            },
                            onRequestUpdate = {}
                        )
                    }
                }

                composable(FeedScreens.THREADS) { compositeBackStackEntry ->

                    compositeBackStackEntry.arguments?.getString(FeedScreens.ARGUMENT)?.let { topicId ->

                        val topic = remember {
                            // Seeded synchronously with the cached topic; the !! throws if the
                            // repository has no entry for this id. remember keeps one subject per
                            // back stack entry.
                            BehaviorSubject.create<FeedTopic>()
                                .apply { onNext(feedTopicRepository[FeedTopicId(topicId)]!!) }
                                .hide()
                        }

                        CompositionLocalProvider(FeedWorkspaceRouter provides this@FeedFragment) {

                            FeedThreadsScreen(
                                modifier = Modifier.fillMaxSize(),
                                snackbarControllerProvider = suspend {
                                    awaitFeedScreenSnackbarController()
                                },
                                topic = topic,
                                threads = emptyFlow(),
                                acts = emptyFlow(),
                                onThreadClick = {},
                                onRequestUpdate = {},
                                actMessageOptions = LoadDataOptions.Live(limit = 10),
                                onUpdateVisibility = {}
                            )
                        }
                    }
                }

                composable(FeedScreens.ACTS) {

                }
            }
        }
    }


    /**
     * The chat is reported visible only between onResume and onPause.
     */
    override fun onResume() {
        super.onResume()
        managedChatVisibilityProvider.setVisible(true)
    }

    override fun onPause() {
        super.onPause()
        managedChatVisibilityProvider.setVisible(false)
    }

    /**
     * Runs the block exactly once on Dispatchers.IO; exceptions propagate to the caller.
     */
    private suspend fun <T> retry(block: suspend () -> T): T = withContext(Dispatchers.IO) {
        block()
    }

    /**
     * Emits the growing list of topic pages; organizationState.id!! throws when no organization is
     * selected, so this must only be called from the "topics" destination, which is composed only
     * after the id check above.
     */
    private fun subscribeToTopics(): Flow<Collection<PagedResult<FeedTopic>>> {

        return channelFlow<PagedResult<FeedTopic>> {

            feedTopicRepository.subscribeOnlyTopics(
                onlyRoleId = ShiftState.from(
                    organizationId = organizationState.id!!
                ).roleShiftId,
                subscriber = { topic ->
                    channel.send(topic)
                }
            )

            // Keeps the producer open after subscribeOnlyTopics returns, so later sends still
            // reach the collector until it cancels.
            awaitClose {

            }
        }.scan(mutableListOf<PagedResult<FeedTopic>>(), { acc, value ->

            val page = value.page
            // Copies the accumulator so a list already emitted is never mutated and each emission
            // is a new object for collectAsState.
            val acc: MutableList<PagedResult<FeedTopic>> = acc?.toMutableList()!!

            // Pad the list with empty pages up to the received one
            while (page >= acc.size) {
                acc.add(PagedResult())
            }

            // A page received again overwrites the earlier result at that index.
            acc[value.page] = value

            return@scan acc
        })
    }

}
