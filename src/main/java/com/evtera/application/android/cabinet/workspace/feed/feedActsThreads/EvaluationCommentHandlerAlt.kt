/*
 * Takes a feed act id and an EvaluationAction when it is built. It then forwards every comment
 * string it receives, with both values, to the view model's evaluationMessage.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.EvaluationAction
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId

class EvaluationCommentHandlerAlt(
    private val model: FeedActsThreadViewModel,
    private val feedActId: FeedActId,
    private val action: EvaluationAction
) : (String) -> Unit {
    override fun invoke(comment: String) {
        model.evaluationMessage(feedActId, comment, action)
    }
}
