package com.evtera.application.android.cabinet.workspace.journal

internal
/**
 * Returns a lambda. Invoking it throws NullPointerException when journalId is null.
 */
fun JournalFragment.ApproveJournalAction(tab: JournalTab) = {
    approveJournalSubject.onNext(tab.journalId !!)
}
