/*
 * Callback that pushes an (id, action) pair onto the view model's approveMessageSubject. It
 * follows ApproveAssignmentAction but targets the message subject.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.ApproveAction
import com.evtera.application.android.cabinet.workspace.feed.feedActs.MessageItem
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId

class ApproveMessageAction(
    private val item: MessageItem,
    private val model: FeedActsThreadViewModel
) : (FeedActId, ApproveAction) -> Unit {

    override fun invoke(id: FeedActId, action: ApproveAction) {
        // Nothing is emitted when isForwardedTo() returns true.
        if (item.message.isForwardedTo().not()) {
            model.approveMessageSubject.onNext(id to action)
        }
    }
}
