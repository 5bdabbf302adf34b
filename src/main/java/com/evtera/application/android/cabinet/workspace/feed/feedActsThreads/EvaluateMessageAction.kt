/*
 * Evaluation callback that passes the id and action straight to the view model's
 * evaluationMessage, with null as the second argument.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.EvaluationAction
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId

class EvaluateMessageAction(private val model: FeedActsThreadViewModel): (FeedActId, EvaluationAction) -> Unit {

    override fun invoke(id: FeedActId, action: EvaluationAction) {
        model.evaluationMessage(id, null, action)
    }
}
