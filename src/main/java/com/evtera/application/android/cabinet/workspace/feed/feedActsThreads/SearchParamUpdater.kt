/*
 * Copies a search value into the model's searchParamState only while the search bar is visible.
 * Otherwise the value is dropped.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActsThreads

private class SearchParamUpdater(
    private val model: FeedActsThreadViewModel
) {
    fun update(value: String) {
        if (model.isVisibleSearchBar) model.searchParamState = value
    }
}
