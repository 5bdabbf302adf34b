package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedTopicId

internal class QuoteClickRouter(
    private val isThread: Boolean,
    private val args: MessageArgs
) : Function2<FeedActId, FeedTopicId, Unit> {
    /**
     * When isThread is true the message must carry a threadId, or !! throws; topicId is then
     * ignored.
     */
    override fun invoke(id: FeedActId, topicId: FeedTopicId) {
        // Inside a thread the quote leads to the message's thread instead of the topic
        if (isThread) args.quoteThreadClick(id, args.message.threadId!!)
        else args.quoteTopicClick(id, topicId)
    }
}
