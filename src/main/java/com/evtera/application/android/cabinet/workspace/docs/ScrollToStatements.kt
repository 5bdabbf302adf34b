/*
 * Runs the start-page action, then scrolls the pager to page index 0.
 */
package com.evtera.application.android.cabinet.workspace.docs

internal suspend fun scrollToStatements(fragment: DocumentsFragment) {
    fragment.openStartPageAction()
    fragment.pagerState.scrollToPage(0)
}
