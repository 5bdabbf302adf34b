/*
 * Passes a message id and a thread id straight through to the open-thread callback, so a row can
 * open a thread together with a message.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.cabinet.domain.model.core.feed.FeedActId
import com.evtera.application.cabinet.domain.model.core.feed.FeedThreadId

public class ForwardThreadSelection(
    private val onOpenThread: (FeedActId?, FeedThreadId) -> Unit
) : kotlin.Function2<FeedActId?, FeedThreadId, kotlin.Unit> {
  override fun invoke(messageId: FeedActId?, threadId: FeedThreadId) {
    // A null message id is forwarded as is.
    this.onOpenThread.invoke(messageId, threadId)
    return Unit
  }
}
