/*
 * Click callback that passes a system journal's act id and topic id, in that order, to the
 * quoteTopicClick handler held by args.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemJournal

class JournalCommentQuoteTopicAction(
    private val args: MessageArgs,
    private val journal: FeedActOptionsSystemJournal
) : () -> Unit {
    override fun invoke() {
        args.quoteTopicClick.invoke(journal.actId, journal.topicId)
    }
}
