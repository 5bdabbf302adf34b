/*
 * Same flow as ShowCommentEvaluationDialog, differing only in required = false and in using
 * EvaluationCommentHandler as the sendMessage handler.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.appcompat.app.AppCompatActivity

import com.evtera.application.android.cabinet.workspace.feed.acts.views.messages.EvaluationAction
import com.evtera.application.cabinet.domain.model.core.feed.FeedActId

class ShowPlainEvaluationDialog(
    private val activity: AppCompatActivity,
    private val model: FeedActsThreadViewModel
): (FeedActId, EvaluationAction) -> Unit {

    override fun invoke(id: FeedActId, action: EvaluationAction) {
        // The apply block assigns sendMessage before showDialog runs, so the handler is already
        // set when the dialog appears.
        val dialog = InputCommentDialogFragment(required = false).apply {
            sendMessage = EvaluationCommentHandler(model, id, action)
        }

        dialog.showDialog(activity.supportFragmentManager)
    }
}
