/*
 * Click handler that approves the assignment tied to the current message, passing the message id,
 * not an assignment id.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

internal class AssignmentMessageApproveClick(
    private val args: MessageArgs
) : () -> Unit {
    override fun invoke() {
        args.feedActionArg.approveAssignment(
            args.message.id,
            ApproveAction.APPROVE
        )
    }
}
