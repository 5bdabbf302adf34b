/*
 * Tells whether another topic is targeted: true only when the mode is TARGET_TOPIC and the two
 * topic ids differ.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.cabinet.domain.model.core.feed.FeedMode
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId

class FeedActsThreadLayoutKtExternalSyntheticLambda10(
    val mode: FeedMode,
    val topicId: FeedTopicId,
    val otherTopicId: FeedTopicId,
) : Function0<Boolean> {
    public override fun invoke(): Boolean {
        val targetMode = FeedMode.TARGET_TOPIC
        return mode == targetMode && topicId != otherTopicId
    }
}
