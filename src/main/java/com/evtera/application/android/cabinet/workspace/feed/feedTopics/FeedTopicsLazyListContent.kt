/*
 * Adds feed topics to a LazyColumn-style list. It picks what to add from the ordinal of the feed
 * mode and renders each topic through FeedTopicItemLazyItem. Every topic item gets the same
 * activity, outsourcer mode, view model and click callbacks. The class is a (LazyListScope) ->
 * Unit function, so it can be handed directly to a lazy list builder.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedTopics

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

import com.evtera.application.android.cabinet.workspace.OutsourcerMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId

class FeedTopicsLazyListContent(
    private val activity: AppCompatActivity,
    private val outsourcerMode: OutsourcerMode,
    private val model: FeedTopicViewModel,
    private val feedMode: FeedMode,
    private val onTopicClick: (FeedTopicId) -> Unit,
    private val onThreadClick: (FeedThreadId) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * The topic list is read once from model.state each time this runs, and it decides how many
     * items are added.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        val state = model.state
        // Modes 1 and 2 show only the first topic; modes 0 and 3 list every topic
        when (feedMode.ordinal) {
            // FeedTopicItemLazyItem is built per topic and then invoked at once with the item's
            // scope as receiver.
            0 -> with(lazyListScope) {
                items(items = state.topicList) { topic ->
                    FeedTopicItemLazyItem(
                        topic = topic,
                        context = activity,
                        outsourcerMode = outsourcerMode,
                        viewModel = model,
                        feedMode = feedMode,
                        clickTopic = onTopicClick,
                        clickThread = onThreadClick,
                    )(this)
                }
            }
            // If the topic list is empty, firstOrNull gives null and no item is added.
            1,
            2 -> with(lazyListScope) {
                state.topicList.firstOrNull()?.let { topic ->
                    item {
                        FeedTopicItemLazyItem(
                            topic = topic,
                            context = activity,
                            outsourcerMode = outsourcerMode,
                            viewModel = model,
                            feedMode = feedMode,
                            clickTopic = onTopicClick,
                            clickThread = onThreadClick,
                        )(this)
                    }
                }
            }
            // This branch has the same body as ordinal 0. Because the when has no else branch, any
            // ordinal above 3 adds nothing to the list.
            3 ->  with(lazyListScope) {
                items(items = state.topicList) { topic ->
                    FeedTopicItemLazyItem(
                        topic = topic,
                        context = activity,
                        outsourcerMode = outsourcerMode,
                        viewModel = model,
                        feedMode = feedMode,
                        clickTopic = onTopicClick,
                        clickThread = onThreadClick,
                    )(this)
                }
            }
        }
    }
}
