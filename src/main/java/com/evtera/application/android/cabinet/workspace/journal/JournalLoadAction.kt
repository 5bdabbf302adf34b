package com.evtera.application.android.cabinet.workspace.journal

/**
 * Runs after a journal page is drawn: a journal neither loaded nor queued is requested.
 */
class JournalLoadAction(
    private val journalLoaded: Boolean,
    private val journalQueued: Boolean,
    private val fragment: JournalFragment,
    private val tab: JournalTab,
) : () -> Unit {
    override fun invoke() {
        if (!journalLoaded && !journalQueued) {
            fragment.loadJournal(tab.journalId)
        }
    }
}
