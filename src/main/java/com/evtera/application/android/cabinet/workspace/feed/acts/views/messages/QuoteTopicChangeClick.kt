/*
 * Forwards a click on an assignment-request-change feed act to messageArgs.quoteTopicClick with
 * that change's ids.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAssignmentRequestChange

data class QuoteTopicChangeClick(
    private val messageArgs: MessageArgs,
    private val change: FeedActOptionsSystemAssignmentRequestChange
) {

    /**
     * The clicked FeedAct is unused, so each click sends the same change id and topicId.
     */
    operator fun invoke(feedAct: FeedAct) {
        messageArgs.quoteTopicClick(change.id, change.topicId)
    }
}
