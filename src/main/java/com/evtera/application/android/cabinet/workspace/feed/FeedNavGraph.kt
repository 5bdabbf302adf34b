/*
 * Registers four Compose navigation destinations on a builder. Each destination builds its route
 * handler from the shared fragment and controller, then invokes it with the composable scope and
 * the back-stack entry. The topic and thread routes take a path id plus an optional messageId
 * query argument, whose types come from FeedNavigation argument lists.
 */
package com.evtera.application.android.cabinet.workspace.feed

import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.evtera.application.cabinet.domain.model.core.feed.ChatState

/**
 * The chat state is passed to the topic and thread screens but not to the organizations screen.
 */
internal class FeedNavGraph(
        private val fragment: FeedFragment,
        private val controller: NavHostController,
        private val state: State<ChatState?>
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {

        builder.composable(route = "topics",
                           content = { FeedTopicsRoute(fragment, controller, state)(this, it) }
                           )
        // For example, feedAct/12?messageId=40 resolves to topicId 12 and messageId 40, parsed as
        // FeedAct.arguments declares.
        builder.composable(route = "feedAct/{topicId}?messageId={messageId}",
                           arguments = FeedNavigation.FeedAct.arguments, content = { FeedActsRoute(fragment, controller, state)(this, it) }
                           )
        // Same pattern, but keyed by threadId.
        builder.composable(route = "threadsFeedAct/{threadId}?messageId={messageId}",
                           arguments = FeedNavigation.ThreadsFeedAct.arguments,
                           content = { FeedThreadsContent(fragment, controller, state)(this, it) })
        builder.composable(route = "organizations",
                           content = { FeedOrganizationsContent(fragment, controller)(this, it) })
    }
}
