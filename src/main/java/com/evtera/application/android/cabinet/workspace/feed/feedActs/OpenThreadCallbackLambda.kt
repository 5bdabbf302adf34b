package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId

/** Passes the selected act and thread on to the wrapped callback. */
class OpenThreadCallbackLambda(
    private val onOpenThread: (FeedActId, FeedThreadId) -> Unit
) : (FeedActId, FeedThreadId) -> Unit {

    /**
     * Arguments pass through unchanged and in the same order: act first, then thread.
     */
    override fun invoke(actId: FeedActId, threadId: FeedThreadId) {
        onOpenThread(actId, threadId)
    }
}
