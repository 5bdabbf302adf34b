package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId

class ThreadQuoteClickHandler(
    private val args: MessageArgs
) : (FeedActId?, FeedThreadId) -> Unit {
    /**
     * Both ids pass through unchanged; without an act there is nothing to open.
     */
    override fun invoke(actId: FeedActId?, threadId: FeedThreadId) {
        actId?.let { args.quoteThreadClick.invoke(it, threadId) }
    }
}
