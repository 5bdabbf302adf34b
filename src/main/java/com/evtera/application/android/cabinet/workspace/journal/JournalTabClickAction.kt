/*
 * Reloads the tab's journal on click, but only when the tab was built with no error and is not
 * blocked; otherwise the click does nothing.
 */
package com.evtera.application.android.cabinet.workspace.journal

class JournalTabClickAction(private val hasError: Boolean,
                            private val isBlocked: Boolean,
                            private val fragment: JournalFragment,
                            private val tab: JournalTab): () -> Unit {
    override fun invoke() {
        if (hasError.not() && isBlocked.not()) {
            fragment.loadJournal(tab.journalId)
        }
    }
}
