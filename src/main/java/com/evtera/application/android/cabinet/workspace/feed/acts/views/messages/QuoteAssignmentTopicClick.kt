/*
 * Topic click handler for a system assignment. It ignores the FeedAct it receives and quotes the
 * bound assignment's topic using the assignment id and topic id.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import com.evtera.application.cabinet.domain.model.core.feed.FeedAct
import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.feedActOptionsSystem.FeedActOptionsSystemAssignment

internal class QuoteAssignmentTopicClick(
    private val args: MessageArgs,
    private val assignment: FeedActOptionsSystemAssignment
) : (FeedAct) -> Unit {
    override fun invoke(it: FeedAct) {
        args.quoteTopicClick.invoke(assignment.id, assignment.topicId)
    }
}
