/*
 * Evaluation callback that opens an InputCommentDialogFragment with required = true. It sets the
 * dialog's sendMessage to an EvaluationCommentHandlerAlt holding the view model, act id and
 * action.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.appcompat.app.AppCompatActivity

import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.EvaluationAction
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId

class ShowCommentEvaluationDialog(
    private val activity: AppCompatActivity,
    private val model: FeedActsThreadViewModel
): (FeedActId, EvaluationAction) -> Unit {

    override fun invoke(id: FeedActId, action: EvaluationAction) {
        val dialog = InputCommentDialogFragment(required = true).apply {
            sendMessage = EvaluationCommentHandlerAlt(model, id, action)
        }

        // A new dialog is created on each call and shown through the activity's
        // supportFragmentManager.
        dialog.showDialog(activity.supportFragmentManager)
    }
}
