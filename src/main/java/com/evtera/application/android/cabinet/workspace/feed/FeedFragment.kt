/*
 * Hosts the feed screen as Compose content inside a fragment and feeds the presenter side through
 * Rx subjects and statable views. The fragment turns its own lifecycle and Compose effects into
 * signals: loading organizations once the view exists, and starting a sync for the current
 * organization on first composition. Chat state from a repository, together with the selected
 * organization, decides whether an empty layout or a navigation graph is shown. The graph is
 * rebuilt whenever the organization or feed mode changes. Loading state is split between a
 * pull-to-refresh indicator and a progress bar so that both never spin at once.
 */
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
import com.evtera.library.commons.optional.toOptional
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

class FeedFragment : BaseFragment(), FeedScreen {

    /**
     * Bindings come from FeedDependenciesBinder, which is applied to this fragment's DI builder.
     */
    override val dependencies: DI.MainBuilder.() -> Unit = { FeedDependenciesBinder()(this) }

    /**
     * Possible initial navigation targets. Act variants carry a nullable act id, and their
     * organization id is checked against the selected one before any graph is shown.
     */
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
     * Outsiders only see the hide() views, so they can subscribe but never emit.
     */
    internal val loadOrganizationsSubject = PublishSubject.create<Unit>()
    override val loadOrganizations = loadOrganizationsSubject.hide()

    /**
     * A BehaviorSubject replays the last organization to late subscribers. An empty Optional is
     * pushed when no organization is selected at first composition.
     */
    internal val startSyncSubject = BehaviorSubject.create<Optional<OrganizationId>>()
    override val startSync = startSyncSubject.hide()

    internal val organizationState = OrganizationState()

    /**
     * Backed by Compose state, so composables that read it recompose when it changes.
     */
    internal var feedVisibilityState by mutableStateOf(false)

    /**
     * The id set here gates the placeholder layout; an empty Optional clears it.
     */
    override val selectedOrganizationView = ContentStatableView(FeedOrganizationHandler(this))

    /**
     * Shared with loadingView, which resets it after a load ends.
     */
    internal val swipeRefreshState = SwipeRefreshState(false)
    internal val progressBarState = ProgressBarState()

    /**
     * A load shows the progress bar only if a swipe refresh isn't already spinning. Example:
     * isRefreshing=true and isLoading=true skip setProgress. When isLoading=false, both indicators
     * are cleared whatever started them.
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

    /**
     * This and the following repositories are resolved from Kodein through instance() delegates
     * when first read.
     */
    internal val managedChatVisibilityProvider: ManagedChatVisibilityProvider
            by instance()

    internal val chatStateRepository: ChatStateRepository by instance()
    internal val feedTopicRepository: FeedTopicRepository by instance()
    internal val feedTheadRepository: FeedThreadRepository by instance()
    internal val feedNavigationState: FeedNavigationState by instance()

    internal val scrollToDownSubject = mutableStateOf(false)


    /**
     * The composition is tied to the view lifecycle rather than the fragment, so it is disposed
     * with the view and rebuilt on recreation.
     */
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
            setContent { FeedThemeContent(this@FeedFragment)() }
        }
    }


    @Composable
    internal fun FeedEmptyLayout() {
        // topBar and content take no receiver, so this is the fragment. The Scaffold's padding is
        // passed on to the body.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { FeedEmptyTopBar(this)() },
            content = { FeedEmptyBody(this)(it) }
        )
    }

    @Composable
    internal fun FeedNavigationLayout() {

        // Starts as null until the repository emits, so the first frames show the empty layout.
        val chatState = chatStateRepository.changes().collectAsState(null)

        // Keyed on Unit, so it runs once per entry into composition. It pushes the organization id
        // read at that moment.
        LaunchedEffect(
            Unit,
            block = {
                startSyncSubject.onNext(organizationState.id.toOptional())
            }
        )

        val organizationState = this.organizationState

        // The empty layout is shown when there is no feed mode or organization, or when the
        // pending act belongs to another organization.
        when {
            chatState.value?.feedMode == null || organizationState.id == null -> {
                FeedEmptyLayout()
                return
            }

            feedNavigationState.navigationInitState is OpenScreenArgument.FeedAct -> {

                val openScreenArgument = feedNavigationState.navigationInitState as OpenScreenArgument.FeedAct

                if (openScreenArgument.organizationId != organizationState.id) {
                    FeedEmptyLayout()
                    return
                }
            }

            else -> {}
        }


        // A new navigation graph for every organization and feed mode
        ReusableContent(organizationState.id to chatState.value!!.feedMode) {

            val navHostController = rememberNavController()

            // Runs again whenever the initial navigation target changes, and also for each new
            // graph created by the key above.
            LaunchedEffect(
                key1 = feedNavigationState.navigationInitState,
                block = {
                    navigateFromInitState(navHostController, chatState)
                }
            )

            // Keyed on mode and the refresh flag, so it refires only when either changes. It acts
            // only when the flag is true.
            chatState.value?.let { chatState ->
                LaunchedEffect(
                    chatState.feedMode,
                    chatState.isNeedRefreshScreenTopics,
                    block = {
                        if (chatState.isNeedRefreshScreenTopics == true) {
                            PopToTopicsAndRefresh(navHostController, chatState, this@FeedFragment)()
                        }
                    }
                )

            }

            // Every graph starts at "topics". Deeper screens are reached through
            // navigateFromInitState or the graph's own navigation.
            NavHost(
                navController = navHostController,
                startDestination = "topics",
                builder = FeedNavGraph(this@FeedFragment, navHostController, chatState)
            )
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view lifecycle scope cancels this if the view is destroyed before it finishes.
        viewLifecycleOwner.lifecycleScope.launch { signalLoadOrganizations() }
    }

    override fun onResume() {
        super.onResume()
        // Chat counts as visible only while the fragment is resumed. onPause reverses this.
        managedChatVisibilityProvider.setVisible(true)
    }

    override fun onPause() {
        super.onPause()
        managedChatVisibilityProvider.setVisible(false)
    }

}
