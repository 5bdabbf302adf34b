package com.evtera.application.android.cabinet.workspace.journal

class CommentJournalAction(private val fragment: JournalFragment,
                           private val tab: JournalTab): (String) -> Unit {
    override fun invoke(comment: String) {
        // Requires the tab's journal and fragment.organization to be set; the !! throws
        // otherwise. Emits journal id, comment and organization identity.
        fragment.commentJournalSubject.onNext(Triple(tab.journalId!!, comment, fragment.organization!!.identity))
    }
}
