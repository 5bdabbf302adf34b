/*
 * Guards journal approval. When the organization's approveJournal flag is true, a lambda that
 * emits the tab's journal id on approveJournalSubject is handed to
 * outsourcerMode.ifClientOrShowAlert; otherwise a cancellable dialog reports the missing right.
 */
package com.evtera.application.android.cabinet.workspace.journal

import android.app.AlertDialog

import com.evtera.cabinet1c.R

class ApproveJournalAction(private val fragment: JournalFragment,
                           private val tab: JournalTab): () -> Unit {

    override fun invoke() {
        // A null organization or null flag counts as no right and takes the dialog branch.
        if (fragment.organization?.approveJournal == true) {
            fragment.outsourcerMode.ifClientOrShowAlert(
                fragment.ApproveJournalAction(tab)
            )
        } else {
            AlertDialog.Builder(fragment.requireContext())
                .setMessage(R.string.journal_alert_not_have_rights_to_approve)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, DismissClickListener())
                .setOnCancelListener(DismissCancelListener())
                .create()
                .show()
        }
    }
}

/**
 * Builds the lambda without running it; the !! throws only when it is invoked on a tab with no
 * journal id.
 */
internal fun JournalFragment.ApproveJournalAction(tab: JournalTab) = {
    approveJournalSubject.onNext(tab.journalId!!)
}
