/*
 * Suspending helper that moves the fragment's pager state to page zero.
 */
package com.evtera.application.android.cabinet.workspace.tasks.tasksList

suspend fun TasksListFragment.scrollPagerToFirstPage() {
    pagerState.scrollToPage(0)
}
