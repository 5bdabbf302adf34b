/*
 * Opens the assignment request dialog and passes the message data and act type that it produces to
 * the caller's onSend callback.
 */
package com.evtera.application.android.cabinet.workspace.feed.acts.views

import androidx.appcompat.app.AppCompatActivity
import com.evtera.application.android.cabinet.workspace.feed.acts.AssignmentRequestDialogFragment
import com.evtera.application.cabinet.domain.model.core.feed.FeedActType

internal class AssignmentRequestAction(
    private val activity: AppCompatActivity,
    private val onSend: (NewMessageData, FeedActType) -> Unit,
) : () -> Unit {

    override fun invoke() {
        val dialogFragment = AssignmentRequestDialogFragment()
        // Each call builds a new dialog and attaches this forwarding lambda before showing it, so
        // both values reach onSend unchanged.
        dialogFragment.sendMessage = { message, type -> onSend(message, type) }
        dialogFragment.showDialog(activity.supportFragmentManager)
    }
}
