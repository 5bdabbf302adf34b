/*
 * Click handler that sends a decline for the current message through the same approval call that
 * approve uses.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

internal class ApprovalMessageDeclineClick(
    private val args: MessageArgs
) : () -> Unit {
    override fun invoke() {
        args.feedActionArg.approveMessage(
            args.message.id,
            ApproveAction.DECLINE
        )
    }
}
