package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

import androidx.appcompat.app.AppCompatActivity

import com.evtera.application.android.cabinet.workspace.feed.acts.AssignmentRequestDialogFragment
import com.evtera.application.android.cabinet.workspace.feed.acts.views.NewMessageData
import com.evtera.application.cabinet.domain.model.core.feed.FeedActType

internal class ShowAssignmentRequestAction(
    private val activity: AppCompatActivity,
    private val sendMessage: (NewMessageData, FeedActType) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The callback is set before showDialog, so every send from the dialog goes through
        // the thread's sendMessage.
        AssignmentRequestDialogFragment().apply {
            // The qualified this is needed because the dialog has its own sendMessage.
            this.sendMessage = this@ShowAssignmentRequestAction.sendMessage
        }.showDialog(activity.supportFragmentManager)
    }
}
