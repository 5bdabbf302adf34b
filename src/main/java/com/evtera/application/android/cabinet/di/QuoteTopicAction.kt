/*
 * Feed act click handler that passes the approval's id and topic id to quoteTopicClick on the
 * message arguments. The act argument is ignored, so both ids always come from the approval
 * captured at construction.
 */
package com.evtera.application.android.cabinet.di

import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.MessageArgs
import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemApproval

internal class QuoteTopicAction(private val args: MessageArgs,
                                private val approval: FeedActOptionsSystemApproval) : (FeedAct) -> Unit {

    override fun invoke(act: FeedAct) {
        args.quoteTopicClick(approval.id, approval.topicId)
    }
}
