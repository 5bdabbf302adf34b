/*
 * Builds the lazy-list content for one feed topic row by mapping a FeedTopic and the view-model
 * state onto FeedTopicItem's arguments.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedTopics

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.evtera.application.android.cabinet.workspace.OutsourcerMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopic
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId

fun FeedTopicItemLazyItem(
    topic: FeedTopic,
    context: AppCompatActivity,
    outsourcerMode: OutsourcerMode,
    viewModel: FeedTopicViewModel,
    feedMode: FeedMode,
    clickTopic: (FeedTopicId) -> Unit,
    clickThread: (FeedThreadId) -> Unit,
): @Composable LazyItemScope.() -> Unit {
    // The lambda reads viewModel.state each time it composes, not when the lambda is built.
    return {
        // In client mode the row shows userUnreadState, and in any other mode
        // outsourcerUnreadState. Archived threads are dropped. defaultTopicId becomes an empty
        // string when there is no current organization or it has no default topic. The click
        // wrappers bind topic.id, so the row's topic callback needs no argument.
        FeedTopicItem(
            getFeedTopicIcon(context, topic.icon),
            topic.id,
            topic.name,
            if (outsourcerMode.isClient()) topic.userUnreadState else topic.outsourcerUnreadState,
            topic.feedStateLast,
            topic.threads.filterNot { thread -> thread.archived },
            viewModel,
            feedMode,
            clickTopic = { clickTopic(topic.id) },
            clickThread = { clickThread(it) },
            true,
            defaultTopicId = viewModel.state.currentOrganization?.defaultTopicId ?: "",
        )
    }
}
