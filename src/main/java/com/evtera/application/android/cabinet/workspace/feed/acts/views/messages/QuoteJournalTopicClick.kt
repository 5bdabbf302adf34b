/*
 * Turns a click on a journal feed act into a quote request through messageArgs.quoteTopicClick.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemJournal

data class QuoteJournalTopicClick(
    private val messageArgs: MessageArgs,
    private val journal: FeedActOptionsSystemJournal
) {

    /**
     * The FeedAct argument is ignored; the act and topic ids come from the journal options fixed
     * at construction.
     */
    operator fun invoke(feedAct: FeedAct) {
        messageArgs.quoteTopicClick(journal.actId, journal.topicId)
    }
}
