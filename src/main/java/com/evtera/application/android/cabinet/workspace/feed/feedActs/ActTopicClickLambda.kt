/*
 * Handles a click on an act's topic. An unavailable topic only shows a short toast. Otherwise
 * navigateToActTopic runs in a coroutine of the given scope, with both the act's topic and the
 * topic captured at construction.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import android.content.Context
import android.widget.Toast
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.cabinet1c.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Opens the topic of an act, or shows a toast when that topic is not available. */
class ActTopicClickLambda(
    private val context: Context,
    private val scope: CoroutineScope,
    private val topicId: FeedTopicId,
    private val viewModel: FeedActsViewModel,
    private val onOpenThread: (FeedActId, FeedThreadId) -> Unit
) : (FeedActId, FeedTopicId, Boolean) -> Unit {

    override fun invoke(actId: FeedActId, actTopicId: FeedTopicId, isTopicUnavailable: Boolean) {
        // The flag comes from the caller. When it is true nothing is launched, so onOpenThread is
        // never reached from this branch.
        if (isTopicUnavailable) {
            Toast.makeText(context, R.string.feed_acts_topic_not_available, Toast.LENGTH_SHORT).show()
        } else {
            scope.launch {
                // actTopicId is the topic the clicked act belongs to, while topicId is the one
                // fixed when this object was built, so both are handed on to navigateToActTopic.
                navigateToActTopic(actTopicId, topicId, viewModel, onOpenThread, actId, context)
            }
        }
    }
}
