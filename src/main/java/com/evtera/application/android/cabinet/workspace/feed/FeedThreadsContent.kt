/*
 * Destination content for a single feed thread. It reads the thread id and optional message id
 * from the back-stack entry. It then marks that thread as open on the fragment's managed chat
 * visibility provider. Finally it renders FeedActsThreadLayout from the current chat state, the
 * fragment's organization and scroll subject, and controller-based navigation callbacks.
 */
package com.evtera.application.android.cabinet.workspace.feed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.evtera.application.android.cabinet.workspace.feed.feedActsThreads.FeedActsThreadLayout
import com.evtera.application.cabinet.domain.model.core.feed.ChatState
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId

internal class FeedThreadsContent constructor(
   private val fragment: FeedFragment,
   private val navController: NavHostController,
   private val chatStateFlow: State<ChatState?>,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

   @Composable
   override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
      val arguments = FeedNavigation.ThreadsFeedAct.arguments
      // A missing argument bundle or threadId throws. messageId is optional; when absent,
      // startAtActId is null and the layout gets no message to start at.
      val threadId = FeedThreadId(entry.arguments!!.getString("threadId")!!)
      val messageId = entry.arguments!!.getString("messageId")?.let { messageId -> FeedActId(messageId) }

      // The topic id is cleared and the thread id is set, so the provider records that a thread is
      // open rather than a topic.
      fragment.managedChatVisibilityProvider.setTopicId(null)
      fragment.managedChatVisibilityProvider.setThreadId(threadId)

      // The thread layout is recreated whenever another thread is opened.
      key(threadId) {
         // feedMode must be present in the current chat state or this throws; a missing
         // defaultTopicId becomes a FeedTopicId of an empty string. Reading chatStateFlow.value
         // here makes the block recompose when the state changes. The three callbacks are
         // remembered per controller, so they keep their identity across recompositions.
         FeedActsThreadLayout(
            mode = chatStateFlow.value?.feedMode!!,
            feedTopicId = FeedTopicId(chatStateFlow.value?.defaultTopicId ?: ""),
            organizationId = fragment.organizationState.id!!,
            feedThreadId = threadId,
            startAtActId = messageId,
            scrollToDownSubject = fragment.scrollToDownSubject,
            navigateToTopic = remember(navController) { FeedActNavigation(navController) },
            navigateToThread = remember(navController) { FeedThreadNavigation(navController) },
            navigateBack = remember(navController) { FeedBackOrReminders(navController) },
         )
      }
   }
}
