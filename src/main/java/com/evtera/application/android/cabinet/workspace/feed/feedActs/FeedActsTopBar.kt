/*
 * Builds the feed acts top bar as a composable called like a function, choosing between the feed
 * app bar and a search bar by the view model's search visibility flag. The feed branch takes its
 * loading status, filter count and thread count from the view model. It gives FeedAppBar action
 * objects, each remembered against its inputs, which use the view model, fragment manager,
 * keyboard, thread callback and participants launcher. The search branch binds the view model's
 * search text and sends edits through a remembered query action.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.fragment.app.FragmentManager

import com.evtera.application.android.cabinet.core.composeUI.SearchBar
import com.evtera.application.android.cabinet.workspace.feed.acts.views.FeedAppBar
import com.evtera.application.android.cabinet.workspace.feed.acts.views.FeedAppBarStatus
import com.evtera.application.android.cabinet.workspace.feed.participantsAndAttachments.ParticipantsAndAttachmentsActivityContract
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.application.cabinet.domain.model.core.organization.OrganizationId

import kotlinx.coroutines.CoroutineScope

class FeedActsTopBar(
    private val viewModel: FeedActsViewModel,
    private val titleAppBar: String,
    private val backAction: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val fragmentManager: FragmentManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val context: AppCompatActivity,
    private val openThreadMessage: (FeedActId, FeedThreadId) -> Unit,
    private val participantsAndAttachmentsLauncher: ManagedActivityResultLauncher<ParticipantsAndAttachmentsActivityContract.InputArgument, ParticipantsAndAttachmentsActivityContract.ResultArgument?>,
    private val organizationId: OrganizationId,
    private val feedMode: FeedMode,
    private val topicId: FeedTopicId,
    private val loadingStatus: State<FeedAppBarStatus>
) {
    @Composable
    operator fun invoke() {
        // Local aliases used as remember keys, so the wrappers below are rebuilt only when the
        // scope or view model instance changes.
        val scope = coroutineScope
        val vm = viewModel

        // Only one of the two bars is composed at a time.
        if (!viewModel.isVisibleSearchBar) {

            // Reading value during composition subscribes this composable to status changes, so
            // the bar recomposes when loading status updates.
            val status = loadingStatus.value
            // The filter badge shows how many entries filtersParamState holds.
            val numberFilters = viewModel.filtersParamState.size
            // Number of non-archived threads; -1 when the topic has no threads at all
            val countMessages =
                (viewModel.currentFeedTopic?.threads?.takeIf { it.isNotEmpty() }
                    ?.count { !it.archived } ?: 0)
                    .takeIf { it > 0 }
                    ?: if (viewModel.currentFeedTopic?.threads.isNullOrEmpty()) -1 else 0
            // Each remember returns the same action instance across recompositions until one of
            // its keys changes, so FeedAppBar keeps stable callbacks.
            val backActionWrapper =
                remember(backAction) { BackActionLambda(backAction) }
            val searchActionWrapper =
                remember(scope, vm) {
                    SearchBarShowAction(vm, scope)
                }
            val filterActionWrapper =
                remember(vm, fragmentManager) {
                    FilterDialogAction(vm, fragmentManager)
                }
            val threadActionWrapper =
                remember(keyboardController, context, vm, openThreadMessage) {
                    // Selections with a null thread id are dropped; only non-null ids reach
                    // openThreadMessage.
                    ThreadDialogAction(keyboardController, context, vm) { actId, threadId ->
                        threadId?.let { openThreadMessage(actId, it) }
                    }
                }
            // A new launch action is built whenever the organization, feed mode or topic changes,
            // so the participants screen opens for the current topic.
            val participantsActionWrapper =
                remember(participantsAndAttachmentsLauncher, organizationId, feedMode, topicId) {
                    ParticipantsLaunchAction(participantsAndAttachmentsLauncher, organizationId, feedMode, topicId)
                }
            // threadCount gets countMessages: three threads with two archived give 1, all archived
            // give 0, and a null or empty thread list gives -1.
            FeedAppBar(
                title = titleAppBar,
                status = status,
                filterCount = numberFilters,
                threadCount = countMessages,
                backAction = backActionWrapper,
                searchAction = searchActionWrapper,
                filterAction = filterActionWrapper,
                threadAction = threadActionWrapper,
                moreAction = participantsActionWrapper
            )
        } else {
            // Search mode puts the SearchBar in the title, FeedActsMenuButton as the navigation
            // icon and uses a white background.
            TopAppBar(
                title = {
                    val searchParamState = viewModel.searchParamState

                    val searchChangeWrapper =
                        remember(vm, scope) { SearchQueryAction(vm, scope) }

                    SearchBar(
                        text = searchParamState,
                        onValueChanged = searchChangeWrapper
                    )
                },
                navigationIcon = {
                    FeedActsMenuButton(scope, vm)
                },
                backgroundColor = Color.White
            )
        }
    }
}
