/*
 * Click callback that sends the message id with EvaluationAction.NOT_RESOLVED to the feed
 * evaluation handler.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

class EvaluationRequestNotResolvedAction(
    private val args: MessageArgs
) : () -> Unit {
    override fun invoke() {
        // Nothing happens when feedEvaluationArg or notResolvedMessage is null.
        args.feedEvaluationArg?.notResolvedMessage?.invoke(
            args.message.id,
            EvaluationAction.NOT_RESOLVED
        )
    }
}
