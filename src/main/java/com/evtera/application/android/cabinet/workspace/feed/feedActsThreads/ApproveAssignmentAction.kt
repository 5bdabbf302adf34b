/*
 * Callback that sends an approve action for an assignment to the thread view model's
 * approveAssignmentSubject, pairing the act id with the chosen action.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.ApproveAction
import com.evtera.application.android.cabinet.workspace.feed.feedActs.MessageItem
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId

class ApproveAssignmentAction(
    private val item: MessageItem,
    private val model: FeedActsThreadViewModel
) : (FeedActId, ApproveAction) -> Unit {

    override fun invoke(id: FeedActId, action: ApproveAction) {
        // Does nothing when the message reports isForwardedTo() as true.
        if (item.message.isForwardedTo().not()) {
            model.approveAssignmentSubject.onNext(id to action)
        }
    }
}
