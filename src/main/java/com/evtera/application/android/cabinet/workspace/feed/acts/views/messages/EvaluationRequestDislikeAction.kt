/*
 * Click callback that sends the message id with EvaluationAction.DISLIKE to the feed evaluation
 * handler.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views.messages

class EvaluationRequestDislikeAction(
    private val args: MessageArgs
) : () -> Unit {
    override fun invoke() {
        // Nothing happens when feedEvaluationArg or dislikeMessage is null.
        args.feedEvaluationArg?.dislikeMessage?.invoke(
            args.message.id,
            EvaluationAction.DISLIKE
        )
    }
}
