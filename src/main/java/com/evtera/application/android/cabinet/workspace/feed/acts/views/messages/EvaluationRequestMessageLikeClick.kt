/*
 * Like handler for evaluation requests. It does nothing when the message arguments carry no
 * evaluation argument.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

internal class EvaluationRequestMessageLikeClick(
    private val args: MessageArgs
) : () -> Unit {
    override fun invoke() {
        args.feedEvaluationArg?.likeMessage(
            args.message.id,
            EvaluationAction.LIKE
        )
    }
}
