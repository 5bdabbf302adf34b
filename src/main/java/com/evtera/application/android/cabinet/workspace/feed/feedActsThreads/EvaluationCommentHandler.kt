/*
 * Callback bound to one feed act and one EvaluationAction. Each comment string it receives is
 * sent, with both of them, to the view model's evaluationMessage.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.EvaluationAction
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId

class EvaluationCommentHandler(
    private val model: FeedActsThreadViewModel,
    private val feedActId: FeedActId,
    private val action: EvaluationAction
) : (String) -> Unit {
    override fun invoke(comment: String) {
        model.evaluationMessage(feedActId, comment, action)
    }
}
