package com.evtera.application.android.cabinet.workspace.feed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evtera.application.android.cabinet.workspace.feed.feedTopics.FeedTopicsLayout
import com.evtera.application.cabinet.domain.model.core.feed.ChatState

/**
 * Shows a list of all [FeedTopic]s.
 */
internal class FeedTopicsRoute(
    private val fragment: FeedFragment,
    private val navController: NavHostController,
    private val chatStateFlow: State<ChatState?>
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Clears both topic and thread because the topics list shows neither. FeedActsRoute sets
        // topicId again when a topic opens.
        fragment.managedChatVisibilityProvider.setTopicId(null)
        fragment.managedChatVisibilityProvider.setThreadId(null)
        // Throws if the chat state or its feedMode is null. A missing defaultTopicId becomes an
        // empty string. The topic and thread callbacks pass a null message id, so the target opens with no message
        // selected.
        FeedTopicsLayout(
            feedMode = chatStateFlow.value!!.feedMode!!,
            defaultTopicId = chatStateFlow.value?.defaultTopicId ?: "",
            organizationId = fragment.organizationState.id!!,
            onNavigateToFeedAct = {
                navController.navigate(
                    FeedNavigation.FeedAct.destinationToFeedAct(it, null)
                )
            },
            onNavigateToFeedThread = {
                navController.navigate(
                    FeedNavigation.ThreadsFeedAct.destinationToFeedThreadAct(it, null)
                )
            },
            onNavigateToOrganizations = { navController.navigate("organizations") }
        )
    }
}
