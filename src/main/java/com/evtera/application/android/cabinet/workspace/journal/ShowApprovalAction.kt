/*
 * Returns a lambda that shows approvalFragment, wired to comment on the tab's journal.
 */
package com.evtera.application.android.cabinet.workspace.journal

import com.evtera.application.android.cabinet.workspace.journal.approvalDialog.ApprovalFragment

internal
fun JournalFragment.ShowApprovalAction(tab: JournalTab) = {
    if (!this.approvalFragment.isAdded) {
        var action = CommentJournalAction(this, tab)
        this.approvalFragment.apply {
            sendClickAction = action
        }.showNow(parentFragmentManager, null)
    }
}
