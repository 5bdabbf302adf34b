/*
 * Opens a thread by its id through the open-thread callback, with no message attached.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId

public class SelectThread(
    private val onOpenThread: (FeedActId?, FeedThreadId) -> Unit
) : kotlin.Function1<FeedThreadId, kotlin.Unit> {
  override fun invoke(threadId: FeedThreadId) {
    // Null message id, unlike ForwardThreadSelection, which passes one through.
    this.onOpenThread.invoke(null, threadId)
    return Unit
  }
}
