/*
 * A callback that hides the search bar through the view model each time it is called.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

class SearchBarVisibilityOff(
    val model: FeedActsViewModel
) : () -> Unit{
    override fun invoke() {
        model.setVisibilitySearchBar(false)
    }
}
