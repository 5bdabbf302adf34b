package com.evtera.application.android.cabinet.workspace.journal

class OpenJournalScroller(
    private val fragment: JournalFragment,
    private val index: Int
) {

    // Does nothing while the pager state is not yet available
    suspend fun scroll() {
        // Jumps without animation to index, with zero offset within the page.
        fragment.currentPageSate?.scrollToPage(index, 0f)
    }
}
