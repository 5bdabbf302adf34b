/*
 * Passes a quote click, with its act id and thread id, straight to the thread-quote handler in the
 * message arguments.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId

internal class QuoteThreadClickForwarder(
    private val args: MessageArgs
) : Function2<FeedActId, FeedThreadId, Unit> {
    override fun invoke(id: FeedActId, threadId: FeedThreadId) {
        args.quoteThreadClick(id, threadId)
    }
}
