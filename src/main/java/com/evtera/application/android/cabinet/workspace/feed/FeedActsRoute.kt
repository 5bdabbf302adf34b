/*
 * Composable route that shows the act list for the topic named in the back stack entry's
 * arguments. On each composition it reads the topic and optional message id, tells the fragment's
 * visibility provider that this topic is open with no thread, and builds the layout from the
 * current chat state. The layout's callbacks open another topic or a thread, or navigate up.
 */
package com.evtera.application.android.cabinet.workspace.feed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evtera.application.android.cabinet.workspace.feed.feedActs.FeedActsLayout
import com.evtera.application.cabinet.domain.model.core.feed.ChatState
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId

/**
 * Shows a list of all [FeedAct]s.
 */
internal class FeedActsRoute(
    private val fragment: FeedFragment,
    private val navController: NavHostController,
    private val chatStateFlow: State<ChatState?>
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {

        val args = FeedNavigation.FeedAct.arguments

        // Throws if the entry has no arguments or no topicId string.
        val feedTopicId = FeedTopicId(entry.arguments!!.getString("topicId")!!)

        // A missing messageId gives null, so the list opens with no message selected.
        val feedActId = entry.arguments!!.getString("messageId")?.let(::FeedActId)

        fragment.managedChatVisibilityProvider.setTopicId(feedTopicId)
        // Clears any thread set by a thread screen, so only the topic counts as open.
        fragment.managedChatVisibilityProvider.setThreadId(null)

        // Keying on the topic and the chat state value discards the layout's remembered state
        // whenever either one changes.
        key(feedTopicId, chatStateFlow.value) {
            FeedActsLayout(
                mode = chatStateFlow.value!!.feedMode!!,
                topicId = FeedTopicId(chatStateFlow.value?.defaultTopicId ?: ""),
                organizationId = fragment.organizationState.id!!,
                subTopicId = feedTopicId,
                actId = feedActId,
                scrollToDownSubject = fragment.scrollToDownSubject,
                navigateToTopic =
                    { _, topicId ->
                        navController.navigate(
                            FeedNavigation.FeedAct.destinationToFeedAct(
                                topicId = topicId,
                                messageId = null
                            )
                        )
                    },
                navigateToThread = { threadId, _ ->
                    navController.navigate(
                        FeedNavigation.ThreadsFeedAct.destinationToFeedThreadAct(
                            threadId,
                            null
                        )
                    )
                },
                navigateBack = {
                    navController.navigateUp()
                }
            )
        }
    }
}
