package com.evtera.application.android.cabinet.workspace.feed

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

/**
 * The shared state is passed to the topic and thread screens but not to the organizations screen.
 */
private class FeedNavGraph(
        private val fragment: FeedFragment,
        private val controller: NavHostController,
        private val state: MutableState<Boolean>
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {

        builder.composable(route = "topics",
                           content = FeedTopicsComposable(fragment, controller, state)
                           )
        // topicId is a path segment and messageId a query argument. Their types come from
        // FeedNavigation.FeedAct.arguments.
        builder.composable(route = "feedAct/{topicId}?messageId={messageId}",
                           arguments = FeedNavigation.FeedAct.arguments, content = FeedActComposable(fragment, controller, state)
                           )
        // Same shape as the feedAct route but keyed by threadId, with its arguments from
        // FeedNavigation.ThreadsFeedAct.
        builder.composable(route = "threadsFeedAct/{threadId}?messageId={messageId}",
                           arguments = FeedNavigation.ThreadsFeedAct.arguments,
                           content = ThreadsFeedActComposable(fragment, controller, state))
        builder.composable(route = "organizations",
                           content = OrganizationsComposable(fragment, controller))
    }
}
