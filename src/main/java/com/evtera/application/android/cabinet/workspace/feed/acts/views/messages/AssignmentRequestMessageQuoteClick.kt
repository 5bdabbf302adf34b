/*
 * Click handler bound to one assignment of a request message. It quotes that assignment's topic by
 * passing the assignment id and topic id to the shared quote callback in the message arguments.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

import com.evtera.application.cabinet.domain.model.core.feed.feedActOptions.ActOptionsAssignmentRequestAssignment

internal class AssignmentRequestMessageQuoteClick(
    private val args: MessageArgs,
    private val assignment: ActOptionsAssignmentRequestAssignment
) : () -> Unit {
    override fun invoke() {
        args.quoteTopicClick.invoke(
            assignment.id,
            assignment.topicId
        )
    }
}
