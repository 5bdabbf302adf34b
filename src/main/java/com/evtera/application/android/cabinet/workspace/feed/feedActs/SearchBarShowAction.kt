/*
 * Shows the feed search bar by calling setVisibilitySearchBar(true) on the IO dispatcher; the menu
 * button hides it again.
 */
package com.evtera.application.android.cabinet.workspace.feed.feedActs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchBarShowAction(
    private val viewModel: FeedActsViewModel,
    private val scope: CoroutineScope
) : () -> Unit {

    override fun invoke() {
        scope.launch(Dispatchers.IO) {
            viewModel.setVisibilitySearchBar(true)
        }
    }
}
