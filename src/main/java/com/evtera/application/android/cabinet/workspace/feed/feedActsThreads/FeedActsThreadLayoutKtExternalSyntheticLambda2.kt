/*
 * Handles a tap on a topic reference in a thread message. An unavailable topic only shows a short
 * toast. Otherwise a coroutine is launched with the topic, act, model, context and onOpenTopic
 * callback, so opening the topic runs asynchronously.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import android.content.Context
import android.widget.Toast
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId
import com.evtera.cabinet1c.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FeedActsThreadLayoutKtExternalSyntheticLambda2(
    val context: Context,
    val scope: CoroutineScope,
    val model: FeedActsThreadViewModel,
    val onOpenTopic: Function2<FeedTopicId, FeedActId, Unit>,
) : Function3<FeedActId, FeedTopicId, Boolean, Unit> {
    public override fun invoke(actId: FeedActId, topicId: FeedTopicId, isTopicUnavailable: Boolean) {
        if (isTopicUnavailable) {
            Toast.makeText(context, R.string.feed_acts_topic_not_available, Toast.LENGTH_SHORT).show()
        } else {
            // No dispatcher is passed, so the coroutine runs in the scope's own context.
            scope.launch(
                block = `FeedActsThreadLayoutKt$FeedActsThreadLayout$5$1$1`(
                    topicId,
                    model,
                    onOpenTopic,
                    actId,
                    context,
                    null,
                ) as suspend CoroutineScope.() -> Unit,
            )
        }
    }
}
