/*
 * Produces the indexed item content for a LazyColumn of feed topics. Each index draws that topic's
 * row followed by a divider, and the view model decides whether the row is expanded.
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

import kotlinx.collections.immutable.ImmutableList

fun FeedTopicsItemsContent(
    items: ImmutableList<FeedTopic>,
    context: AppCompatActivity,
    outsourcerMode: OutsourcerMode,
    viewModel: FeedTopicViewModel,
    feedMode: FeedMode,
    clickTopic: (FeedTopicId) -> Unit,
    clickThread: (FeedThreadId) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit {
    // The index comes from the lazy list, and items[i] throws if the list was declared with more
    // items than this ImmutableList holds.
    return { i ->
        val topic = items[i]
        // This uses the same mapping as FeedTopicItemLazyItem except for expansion. Only the topic
        // whose id value equals the view model's expandedTopicId value is drawn expanded.
        FeedTopicItem(
            getFeedTopicIcon(context, topic.icon),
            topic.id,
            topic.name,
            if (outsourcerMode.isClient()) topic.userUnreadState else topic.outsourcerUnreadState,
            topic.feedStateLast,
            topic.threads.filterNot { it.archived },
            viewModel,
            feedMode,
            clickTopic = {
                clickTopic(topic.id)
            },
            clickThread = {
                clickThread(it)
            },
            isExpanded = viewModel.state.expandedTopicId?.value == topic.id.value,
            defaultTopicId = viewModel.state.currentOrganization?.defaultTopicId ?: ""
        )
        // A divider is drawn after every row, the last one included.
        FeedTopicDivider()
    }
}
