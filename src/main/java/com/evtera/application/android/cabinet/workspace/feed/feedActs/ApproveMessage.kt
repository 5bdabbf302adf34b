/*
 * Turns an approve choice on a feed message into an event: the act id and action are paired and
 * pushed onto the view model's approve subject.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.ApproveAction
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId

public class ApproveMessage(
    private val model: FeedActsViewModel,
    private val message: MessageItem
) : kotlin.Function2<FeedActId, ApproveAction, kotlin.Unit> {
  override fun invoke(actId: FeedActId, action: ApproveAction) {
    // Forwarded messages cannot be approved from here
    if (!this.message.message.isForwardedTo()) {
      // Only emits the pair; subscribers of the subject do the approving.
      this.model.approveMessageSubject.onNext(actId to action)
    }
    return Unit
  }
}
