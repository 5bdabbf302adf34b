/*
 * Runs the fragment's start-page action, then scrolls the pager to page index 1.
 */
package com.evtera.application.android.cabinet.workspace.docs

internal suspend fun scrollToDocuments(fragment: DocumentsFragment) {
    fragment.openStartPageAction()
    fragment.pagerState.scrollToPage(1)
}
