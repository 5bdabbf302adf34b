/*
 * Passes an approve action on a feed act to the view model's approveAssignmentSubject as an
 * (actId, action) pair, unless the message was forwarded.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.ApproveAction
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId

class ApproveActionHandler(
    private val model: FeedActsViewModel,
    private val item: MessageItem
) : (FeedActId, ApproveAction) -> Unit {
    override fun invoke(actId: FeedActId, action: ApproveAction) {
        // Forwarded messages are skipped, so nothing is emitted for them.
        if (!item.message.isForwardedTo()) {
            model.approveAssignmentSubject.onNext(actId to action)
        }
    }
}
